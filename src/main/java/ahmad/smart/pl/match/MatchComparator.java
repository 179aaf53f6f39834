package ahmad.smart.pl.match;

import java.util.Comparator;

public class MatchComparator implements Comparator<Match> {
    /**
     * Orders matches by ascending rank.
     *
     * @param o1 the first match to be compared.
     * @param o2 the second match to be compared.
     * @return a negative integer, zero, or a positive integer as the
     * first match's rank is less than, equal to, or greater than the
     * second's.
     */
    @Override
    public int compare(Match o1, Match o2) {
        // Long.compare needs no subtraction, so it cannot overflow. Collections.sort is stable, so
        // equal ranks keep their input order.
        return Long.compare(o1.rank,o2.rank);
    }

}
