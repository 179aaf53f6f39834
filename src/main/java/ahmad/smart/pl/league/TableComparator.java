/*
 * Orders standings rows by all_rank, ascending. Long.compare avoids the overflow that subtracting
 * the two longs could cause.
 */
package ahmad.smart.pl.league;

import java.util.Comparator;

public class TableComparator implements Comparator<Table> {
    @Override
    public int compare(
            final Table first, final Table second) {
        return Long.compare(first.all_rank, second.all_rank);
    }
}
