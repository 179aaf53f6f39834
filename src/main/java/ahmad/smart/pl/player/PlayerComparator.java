/*
 * Orders players by rank, lowest first, so rank 1 sorts before rank 2 and a rank of 0 comes before
 * both.
 */
package ahmad.smart.pl.player;

import java.util.Comparator;

public class PlayerComparator implements Comparator<PlayerSort> {
    public PlayerComparator() {
    }

    @Override
    public int compare(PlayerSort first, PlayerSort second) {
        return Long.compare(first.rank, second.rank);
    }
}
