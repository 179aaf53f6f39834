/*
 * Plain record for one match row in a team's fixture list, read by TeamDetailAdapter.
 */
package ahmad.smart.pl.team_detail;

public class TeamDetail {

    public int rank;
    /**
     * Match state code; the adapter reacts to P, F and S.
     */
    public String state;
    /**
     * Seconds since the epoch; the adapter multiplies by 1000 before formatting.
     */
    public long time;
    public String competition = "";
    public String team_a = "";
    public String result = "";
    public String team_b = "";

    @Override
    public String toString() {
        return "Team Detail{" +
                "rank=" + rank +
                ", date=" + time +
                ", competition='" + competition + '\'' +
                ", team1='" + team_a + '\'' +
                ", scoreOrTime='" + result + '\'' +
                ", team2='" + team_b + '\'' +
                '}';
    }
}
