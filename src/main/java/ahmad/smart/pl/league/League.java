/*
 * Carries the path keys that TableSortActivity uses to locate a league's Firestore document.
 */
package ahmad.smart.pl.league;

public class League {
    public String url;
    public String flag;
    public String title;
    public String country;
    public String leagueName;
    public String season;
    public String language;
}
