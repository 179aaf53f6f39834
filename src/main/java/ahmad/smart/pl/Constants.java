/*
 * Static league settings read across the app: the store link, a league version key, competition
 * and round identifiers, and request URL tails for matches, table and player stats. The fields are
 * not final, so any class can reassign them at runtime. The URL strings begin with a dot and lack
 * a scheme and subdomain, so callers must prepend those before making a request.
 */
package ahmad.smart.pl;

public class Constants {
    public static String APP_URL = "https://play.google.com/store/apps/details?id=ahmad.smart.laliga";

    public static String LEAGUE_VERSION = "leagueV3";

    public static String plName = "primera-division";
    public static String plSeason = "20212022";
    public static int plRoundId = 69450;
    public static int plCompetitionId = 7;
    /**
     * Host suffix plus path; a caller prefixes the scheme and subdomain, for example a language
     * code, to get a full URL.
     */
    public static String plMatchGroupedUrl= ".soccerway.com/national/spain/primera-division/20222023/regular-season/r69450/matches/";
    public static String plTableUrl = ".soccerway.com/a/block_competition_tables?block_id=page_competition_1_block_competition_tables_11&callback_params={\"season_id\":21654,\"round_id\":69450,\"outgroup\":false,\"competition_id\":7,\"new_design_callback\":true}&action=changeTable&params={\"type\":\"competition_league_table\"}";
    public static String plPlayerUrl =".soccerway.com/a/block_competition_playerstats?block_id=page_competition_1_block_competition_playerstats_11&callback_params={\"round_id\":69450,\"view\":1,\"competition_id\":7,\"new_design_callback\":true}&action=changeView&params={\"view\":1}";
    public static String plType ="national";
    public static String plCountry="spain";
}
