/*
 * Holds one row of a player ranking in public fields. Its defaults are what a placeholder row
 * shows: rank 1, "No data" for names and "0" for each count. teamLogoIdUrl has no default and
 * stays null until it is set.
 */
package ahmad.smart.pl.player;

public class PlayerSort {
    public String leagueName = "England";
    public long rank = 1;
    public String playerName = "No data";
    /**
     * Loaded by PlayerAdapter with Glide.
     */
    public String teamLogoIdUrl;
    public String teamName = "No data";
    public String goals = "0";
    public String penalties = "0";
    public String firstGoals = "0";

    @Override
    public String toString() {
        return "PlayerSort{" +
                "leagueName='" + leagueName + '\'' +
                ", rank=" + rank +
                ", playerName='" + playerName + '\'' +
                ", teamLogoIdUrl='" + teamLogoIdUrl + '\'' +
                ", teamName='" + teamName + '\'' +
                ", goals='" + goals + '\'' +
                ", penalties='" + penalties + '\'' +
                ", firstGoals='" + firstGoals + '\'' +
                '}';
    }
}
