package ahmad.smart.pl.league;

import java.util.Comparator;

/**
 * Orders rows by all_rank ascending, so 3 comes before 7. Long.compare avoids the overflow a
 * subtraction could cause.
 */
public class TableComparator implements Comparator<Table> {
    @Override
    public int compare(
            final Table tableA1, final Table tableA2) {
        long testScoreA1
                = tableA1.all_rank;
        long testScoreA2
                = tableA2.all_rank;
        return Long.compare(testScoreA1, testScoreA2);
    }
}
