/*
 * One standings row built by TableSortActivity from a Firestore map. Match statistics are kept as
 * strings for display, while rank and all_rank are numbers.
 */
package ahmad.smart.pl.league;

public class Table {
    public String id;
    /**
     * String fields default to empty rather than null, except id and teamLogoIdUrl.
     */
    public String leagueName = "";
    public String teamName = "";
    public String teamUrl = "";
    public String totalMP = "";
    public String teamLogoIdUrl;
    public long rank = 1;
    /**
     * Sort key used by TableComparator; TableSortActivity sets it to 0 when the document has no
     * value.
     */
    public long all_rank = 1;
    public String totalWon = "";
    public String totalEqual = "";
    public String totalLost = "";
    public String totalGF = "";
    public String totalGA = "";
    public String points = "";
    public String totalGD = "";
    public String dir = "";

    @Override
    public String toString() {
        return "Table{" +
                "teamLogoIdUrl=" + teamLogoIdUrl +
                ", leagueName=" + leagueName +
                ", rank=" + rank +
                ", teamName=" + teamName +
                ", totalMP=" + totalMP +
                ", totalWon=" + totalWon +
                ", totalEqual=" + totalEqual +
                ", totalLost=" + totalLost +
                ", totalGF=" + totalGF +
                ", totalGA=" + totalGA +
                ", points=" + points +
                '}';
    }
}
