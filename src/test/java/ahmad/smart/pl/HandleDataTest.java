/*
 * Checks HandleData's scraping methods against the local pages that AppTest's SiteServer serves.
 * Each test calls one method with the prices document under Constants.LEAGUE_VERSION, the language
 * "int", a country, a league and a document key. It then reads the Firestore document that the
 * method wrote through AppTest.league and checks fields row by row. Rows are nested maps keyed by
 * a string such as a rank or a team id. Counters like rank come back as Long, and scraped cells
 * come back as String. getTeamDetail is the only method checked through a static list instead of
 * Firestore.
 */
package ahmad.smart.pl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import ahmad.smart.pl.team_detail.TeamDetail;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.SetOptions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Map;

/**
 * The scraping rules that jobs 3, 6 and 9 rest on, against the pages of the site stand-in. Each
 * test writes its own season document, so background refreshes of other tests leave it alone.
 */
@RunWith(RobolectricTestRunner.class)
public class HandleDataTest extends AppTest {

    /**
     * Expected team urls are built on this host, e.g. SITE + "/teams/spain/real-madrid/2016/" for
     * the first table row.
     */
    private static final String SITE = "https://int.soccerway.com";
    private final HandleData handleData = new HandleData();
    /**
     * This is the parent that each HandleData call writes under. AppTest.league resolves the same
     * prices/LEAGUE_VERSION/int/... path, so the reads below find what the call stored.
     */
    private final DocumentReference prices = PLActivity.db.collection("prices").document(Constants.LEAGUE_VERSION);

    /**
     * JUnit runs the superclass's startHost before this, so the site is already up when the user
     * agent is set.
     */
    @Before
    public void userAgent() {
        PLActivity.USER_AGENT = "test";
    }

    /**
     * Firestore hands nested maps back as Object, hence the unchecked cast. A missing key gives
     * null, so the caller's next get throws and fails the test.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> row(Map<String, Object> document, String key) {
        return (Map<String, Object>) document.get(key);
    }

    @Test
    public void tableRowsTakeRankArrowLogoAndTeamUrl() {
        // The key "table" is used as the document name with no suffix. getPlayers and getMatches
        // append "_players" and "_matches" to theirs.
        handleData.getTable(prices, "int", "spain", "primera-division", "table");

        Map<String, Object> table = read(league("spain", "primera-division", "table"));
        // The page has three table rows, stored under the keys "1" to "3".
        assertEquals(3, table.size());
        Map<String, Object> first = row(table, "1");
        assertEquals(1L, first.get("rank"));
        assertEquals(1L, first.get("all_rank"));
        // The movement arrow is "↑" for the first row and "↓" for the second. The third row gets
        // an empty string rather than a missing field.
        assertEquals("↑", first.get("dir"));
        assertEquals("Real Madrid", first.get("teamName"));
        // The team id "2016" shows up again in both the logo file name and the team url below.
        assertEquals("2016", first.get("id"));
        assertEquals("https://secure.cache.images.core.optasports.com/soccer/teams/150x150/2016.png", first.get("teamLogoIdUrl"));
        assertEquals(SITE + "/teams/spain/real-madrid/2016/", first.get("teamUrl"));
        // Goal difference and points are kept as the page's text, while rank and all_rank are
        // Long.
        assertEquals("14", first.get("totalGD"));
        assertEquals("25", first.get("points"));
        assertEquals("↓", row(table, "2").get("dir"));
        assertEquals("", row(table, "3").get("dir"));
    }

    @Test
    public void scorersAreKeyedByRank() {
        handleData.getPlayers(prices, "int", "spain", "primera-division", "scorers", 7, Constants.plPlayerUrl);

        // The key "scorers" becomes the document "scorers_players".
        Map<String, Object> players = read(league("spain", "primera-division", "scorers_players"));
        assertEquals(2, players.size());
        Map<String, Object> first = row(players, "1");
        assertEquals("Karim Benzema", first.get("playerName"));
        assertEquals("Real Madrid", first.get("teamName"));
        // The scorer's logo is a relative path here, unlike the full image url that table rows get
        // from the team id.
        assertEquals("/rm.png", first.get("teamLogoIdUrl"));
        assertEquals("9", first.get("goals"));
        assertEquals("2", first.get("penalties"));
        assertEquals("3", first.get("firstGoals"));
        // Only rank is numeric in a scorer row; goals, penalties and firstGoals are strings.
        assertEquals(2L, row(players, "2").get("rank"));
    }

    @Test
    public void groupedMatchesSkipDateAggregateAndBadRowsAndNumberInPageOrder() {
        handleData.getMatchesGrouped(prices, "int", "spain", "primera-division", "grouped", "national",
                "https://int" + Constants.plMatchGroupedUrl);

        Map<String, Object> matches = read(league("spain", "primera-division", "grouped_matches"));
        // Date rows, aggregate rows and malformed rows are dropped. The three matches left are
        // numbered 1 to 3 in page order, and the count carries over from one table to the next.
        assertEquals(3, matches.size());
        assertEquals("Real Madrid", row(matches, "1").get("team_a"));
        assertEquals("F", row(matches, "1").get("state"));
        // the second table goes on from the first
        assertEquals("Getafe", row(matches, "3").get("team_a"));
        assertEquals("S", row(matches, "3").get("state"));
        Map<String, Object> live = row(matches, "2");
        assertEquals("Sevilla", live.get("team_a"));
        assertEquals("Valencia", live.get("team_b"));
        assertEquals("P", live.get("state"));
        // For the row in progress, day holds the running minute instead of a date, and result
        // holds the current score.
        assertEquals("67'", live.get("day"));
        assertEquals("0 - 0", live.get("result"));
        assertEquals("2020", live.get("team_a_num"));
        assertEquals("2025", live.get("team_b_num"));
        // time is stored as a Long, team numbers as strings.
        assertEquals(1660500000L, live.get("time"));
    }

    @Test
    public void plainMatchesNumberAggregateRowsAfterThem() {
        handleData.getMatches(prices, "int", "europe", "uefa-champions-league", "plain", "international",
                SITE + "/international/europe/uefa-champions-league/20222023/1st-qualifying-round/r70201/");

        Map<String, Object> matches = read(league("europe", "uefa-champions-league", "plain_matches"));
        // Two matches come first, then the aggregate row gets the next number, 3.
        assertEquals(3, matches.size());
        Map<String, Object> postponed = row(matches, "1");
        assertEquals("D", postponed.get("state"));
        assertEquals("Hibernians", postponed.get("team_a"));
        assertEquals("Inter d'Escaldes", postponed.get("team_b"));
        assertEquals("101", postponed.get("team_a_num"));
        assertEquals("102", postponed.get("team_b_num"));
        // The stored url has no scheme and no "int" subdomain, as the expected value shows.
        assertEquals(".soccerway.com/matches/9/", postponed.get("url"));
        assertEquals("S", row(matches, "2").get("state"));
        Map<String, Object> aggregate = row(matches, "3");
        assertEquals("Hibernians", aggregate.get("team_a"));
        assertEquals("Inter d'Escaldes", aggregate.get("team_b"));
        assertEquals("3 - 2", aggregate.get("result"));
        // The aggregate row has the two team names and the combined result, but an empty
        // team_b_num and no state field at all.
        assertEquals("", aggregate.get("team_b_num"));
        assertNull(aggregate.get("state"));
    }

    @Test
    public void groupTablesAreKeyedByGroupAndRankedAcrossGroups() {
        handleData.getGroups(prices, "int", "world", "world-cup", "groups", 21,
                SITE + "/international/world/world-cup/2022-qatar/group-stage/r49519/");

        Map<String, Object> groups = read(league("world", "world-cup", "groups"));
        // Nine teams across all groups, keyed by team id rather than by rank.
        assertEquals(9, groups.size());
        Map<String, Object> second = row(groups, "142");
        // leagueName holds the group's number as text.
        assertEquals("1", second.get("leagueName"));
        assertEquals(2L, second.get("rank"));
        // rank counts within a group and all_rank keeps counting across groups in page order. So
        // team 151 in group 2 is 3 overall, and team 211 in group 8 is 9 overall.
        assertEquals(2L, second.get("all_rank"));
        assertEquals("↓", second.get("dir"));
        assertEquals(SITE + "/teams/x/t142/142/", second.get("teamUrl"));
        assertEquals("https://secure.cache.images.core.optasports.com/soccer/teams/150x150/142.png", second.get("teamLogoIdUrl"));
        assertEquals("2", row(groups, "151").get("leagueName"));
        assertEquals(3L, row(groups, "151").get("all_rank"));
        assertEquals("8", row(groups, "211").get("leagueName"));
        assertEquals(9L, row(groups, "211").get("all_rank"));
    }

    @Test
    public void matchesUrlIsTheCurrentLinkOrEmpty() {
        String base = SITE + "/international/world/world-cup/2022-qatar/";
        // The current-link target is resolved against the base url. A page without one, such as a
        // team page, gives an empty string, not null.
        assertEquals(base + "final-stages/r52323/", handleData.getMatchesUrl(base));
        assertEquals("", handleData.getMatchesUrl(SITE + "/teams/spain/real-madrid/2016/"));
    }

    @Test
    public void teamFixturesTakeStateLettersAndSkipABadRow() {
        // The fixtures go into the static HandleData.teamDetailList. The checks right after the
        // call expect the list to be filled when it returns.
        handleData.getTeamDetail(SITE + "/teams/spain/real-madrid/2016/");

        // The page's bad row is skipped, so two fixtures remain.
        assertEquals(2, HandleData.teamDetailList.size());
        TeamDetail played = HandleData.teamDetailList.get(0);
        assertEquals("F", played.state);
        assertEquals("LaLiga", played.competition);
        assertEquals("Real Madrid", played.team_a);
        assertEquals("2 - 1", played.result);
        assertEquals("Barcelona", played.team_b);
        assertEquals(1660413600L, played.time);
        assertEquals("S", HandleData.teamDetailList.get(1).state);
        // The second fixture keeps its rank as an int.
        assertEquals(3, HandleData.teamDetailList.get(1).rank);
    }

    @Test
    public void failedOrEmptyScrapeLeavesTheDocument() {
        // Both documents are seeded with one row, so an overwrite with an empty map would show as
        // a mismatch.
        Map<String, Object> kept = Collections.singletonMap("1", Collections.singletonMap("team_a", "kept"));
        league("spain", "primera-division", "kept_players").set(kept, SetOptions.merge());
        league("spain", "primera-division", "kept_matches").set(kept, SetOptions.merge());

        // One call gets a path with no page behind it. The other gets a team page that has no
        // match tables.
        handleData.getPlayers(prices, "int", "spain", "primera-division", "kept", 7, ".soccerway.com/missing-page");
        handleData.getMatchesGrouped(prices, "int", "spain", "primera-division", "kept", "national",
                SITE + "/teams/spain/real-madrid/2016/");

        // Neither a failed fetch nor a scrape with no rows may replace what the document already
        // holds.
        assertEquals(kept, read(league("spain", "primera-division", "kept_players")));
        assertEquals(kept, read(league("spain", "primera-division", "kept_matches")));
    }
}
