/*
 * Holds one fixture as plain public fields, filled in MatchActivity from a Firestore map and shown
 * by MatchAdapter.
 */
package ahmad.smart.pl.match;

public class Match {
    public String day;
    /**
     * Seconds since the epoch; 0 means no kick-off time, which hides the date panel.
     */
    public long    time;
    public String state;
    public String team_a;
    public String team_b;
    public String team_a_num;
    public String team_b_num;
    public String result;
    public String url;
    public long rank;


    public Match() {

    }

    @Override
    public String toString() {
        return "Match{" +
                "day='" + day + '\'' +
                ", time=" + time +
                ", team_a='" + team_a + '\'' +
                ", result='" + result + '\'' +
                ", team_b='" + team_b + '\'' +
                '}';
    }
}
