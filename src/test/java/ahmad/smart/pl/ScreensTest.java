/*
 * Each test seeds store documents under the Italian locale, opens one list screen through the
 * intent a league-row click on the home activity produces, and checks row order, colours,
 * visibility, toasts and the team-detail intent. Seeding goes through put, which clears a document
 * and then merge-writes the given rows. Every list test ends with a lifecycle check: the adapter
 * object stays the same while the screen is stopped and is replaced after it restarts.
 */
package ahmad.smart.pl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import ahmad.smart.pl.league.Table;
import ahmad.smart.pl.league.TableSortActivity;
import ahmad.smart.pl.match.Match;
import ahmad.smart.pl.match.MatchActivity;
import ahmad.smart.pl.player.PlayerSort;
import ahmad.smart.pl.player.PlayerSortActivity;
import ahmad.smart.pl.team.TeamsActivity;
import ahmad.smart.pl.team_detail.TeamDetailActivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.SetOptions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/**
 * The list screens opened from the league row: table (job 4), top scorers (job 5), matches
 * (job 6) and teams (job 7). The device speaks Italian, so the screens read the store under "it",
 * where only these tests write.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends AppTest {

    private PLActivity home;

    @Before
    public void italianHome() {
        // Set before the home activity is built, so the home screen and every screen it opens read
        // the Italian documents.
        java.util.Locale.setDefault(java.util.Locale.ITALIAN);
        home = Robolectric.buildActivity(PLActivity.class).setup().get();
        idle();
    }

    @After
    public void restoreLocale() {
        // The default locale is JVM-wide and outlives the test, so it goes back to US for later
        // tests.
        java.util.Locale.setDefault(java.util.Locale.US);
    }

    /**
     * Arguments alternate key and row, e.g. put(doc, "b", x, "c", y) writes {b=x, c=y}. An odd
     * count fails at keysAndRows[i + 1], a non-String key fails the cast, and no pairs leave an
     * empty document.
     */
    private static void put(DocumentReference document, Object... keysAndRows) {
        Map<String, Object> rows = new HashMap<>();
        for (int i = 0; i < keysAndRows.length; i += 2) {
            rows.put((String) keysAndRows[i], keysAndRows[i + 1]);
        }
        // The delete drops rows from an earlier write, which the merge alone would keep. Without
        // it, a rewrite with fewer keys would still show the old rows.
        document.delete();
        document.set(rows, SetOptions.merge());
    }

    /**
     * The URL is built from the name in the same form assertOpensTeam expects. An empty group
     * leaves the row without a group header.
     */
    private static Table team(String name, long rank, long allRank, String dir, String group) {
        Table table = new Table();
        table.teamName = name;
        table.teamUrl = "https://int.soccerway.com/teams/" + name + "/";
        table.rank = rank;
        table.all_rank = allRank;
        table.dir = dir;
        table.leagueName = group;
        return table;
    }

    private static void putLaLigaTable() {
        // Keys are given in the order b, c, a, so the order the test checks must come from the
        // screen's rank sort, not from the order rows were written.
        put(league("it", "spain", "primera-division", "20212022"), "b", team("Barcelona", 2, 2, "↓", ""),
                "c", team("Sevilla", 3, 3, "", ""), "a", team("Real Madrid", 1, 1, "↑", ""));
    }

    /**
     * Each team_a is derived from the rank, e.g. rank 1 gives "Team 1", so a row's team name shows
     * where it sorted.
     */
    private static Match match(long rank, String state, String result, String day, long time) {
        Match match = new Match();
        match.rank = rank;
        match.state = state;
        match.result = result;
        match.day = day;
        match.time = time;
        match.team_a = "Team " + rank;
        return match;
    }

    /**
     * setup runs create, start and resume. idle then delivers pending store results before the
     * caller reads the list.
     */
    private <T extends Activity> T open(Class<T> screen, int target) {
        T activity = Robolectric.buildActivity(screen, clickInLeagueRow(home, target)).setup().get();
        idle();
        return activity;
    }

    /**
     * A stopped screen takes no store changes; once it starts again it shows the store again.
     */
    private void assertListensOnlyWhileStarted(Class<? extends Activity> screen, int target, int listId, Runnable change) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, clickInLeagueRow(home, target)).setup();
        idle();
        RecyclerView list = controller.get().findViewById(listId);
        // Kept so the check can compare adapter identity, since the screen swaps in a new adapter
        // object when fresh data arrives.
        RecyclerView.Adapter<?> shown = list.getAdapter();
        controller.pause().stop();
        change.run();
        idle();
        // The same adapter object means the change was not delivered while the screen was stopped.
        assertSame(shown, list.getAdapter());
        controller.restart().start().resume();
        idle();
        // A new adapter after restart shows the screen listened again and got the stored rows.
        assertNotSame(shown, list.getAdapter());
    }

    private static void assertOpensTeam(Activity screen, View row, int id, String teamName, long rank) {
        row.findViewById(id).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(TeamDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(teamName, detail.getStringExtra("teamName"));
        // getLongExtra falls back to 0, so a missing rank fails for any nonzero expected rank.
        assertEquals(rank, detail.getLongExtra("rank", 0));
        assertEquals("https://int.soccerway.com/teams/" + teamName + "/", detail.getStringExtra("teamUrl"));
    }

    @Test
    public void tableSortsByRankColoursArrowsAndOpensATeam() {
        putLaLigaTable();
        TableSortActivity table = open(TableSortActivity.class, R.id.tableId);

        RecyclerView list = table.findViewById(R.id.recycler_view_id);
        assertEquals("Real Madrid", text(row(list, 0), R.id.teamNameId));
        assertEquals("Barcelona", text(row(list, 1), R.id.teamNameId));
        assertEquals("Sevilla", text(row(list, 2), R.id.teamNameId));
        // The up arrow of Real Madrid colours green and the down arrow of Barcelona red. Sevilla's
        // empty arrow is not checked.
        assertEquals(Color.GREEN, ((TextView) row(list, 0).findViewById(R.id.dirId)).getCurrentTextColor());
        assertEquals(Color.RED, ((TextView) row(list, 1).findViewById(R.id.dirId)).getCurrentTextColor());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.groupTitleId).getVisibility());
        assertOpensTeam(table, row(list, 1), R.id.teamNameId, "Barcelona", 2);
        assertListensOnlyWhileStarted(TableSortActivity.class, R.id.tableId, R.id.recycler_view_id, ScreensTest::putLaLigaTable);
    }

    @Test
    public void groupTablesHeadEachGroupAndAMissingTableSaysNoData() {
        // By all_rank the order is Netherlands (1), Ecuador (2), Brazil (3). The first two share
        // group 1, so only rows 0 and 2 start a group.
        put(league("it", "world", "world-cup", "2022-qatar"), "211", team("Brazil", 1, 3, "", "8"),
                "142", team("Ecuador", 2, 2, "", "1"), "141", team("Netherlands", 1, 1, "", "1"));
        RecyclerView list = open(TableSortActivity.class, R.id.euro_table_id).findViewById(R.id.recycler_view_id);
        assertEquals("Group ( 1 )", text(row(list, 0), R.id.groupTitleId));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.groupTitleId).getVisibility());
        assertEquals("Group ( 8 )", text(row(list, 2), R.id.groupTitleId));
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.groupTitleId).getVisibility());

        league("it", "europe", "uefa-champions-league", "20212022").delete();
        // The reset clears any earlier toast, so the latest toast must come from opening the
        // missing table.
        ShadowToast.reset();
        open(TableSortActivity.class, R.id.cl_table_id);
        assertEquals("No data", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scorersSortByRankAndAnEmptyListShowsPlaceholders() {
        PlayerSort second = new PlayerSort();
        second.playerName = "Robert Lewandowski";
        second.rank = 2;
        PlayerSort first = new PlayerSort();
        // first gets no rank, so it keeps the field's default, which sorts ahead of second's rank
        // 2.
        first.playerName = "Karim Benzema";
        put(league("it", "spain", "primera-division", "20212022_players"), "2", second, "1", first);
        RecyclerView list = open(PlayerSortActivity.class, R.id.players_id).findViewById(R.id.recycler_view_id);
        assertEquals("Karim Benzema", text(row(list, 0), R.id.playerNameId));
        assertEquals("Robert Lewandowski", text(row(list, 1), R.id.playerNameId));
        assertListensOnlyWhileStarted(PlayerSortActivity.class, R.id.players_id, R.id.recycler_view_id,
                () -> put(league("it", "spain", "primera-division", "20212022_players"), "1", first));

        // A document with no rows makes the screen fill three placeholder rows reading "No data"
        // and show the same toast.
        put(league("it", "world", "world-cup", "2022-qatar_players"));
        ShadowToast.reset();
        list = open(PlayerSortActivity.class, R.id.euro_player_id).findViewById(R.id.recycler_view_id);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("No data", text(row(list, 2), R.id.playerNameId));
        assertEquals("No data", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void matchesShowInRankOrderByState() {
        // States P, F and S map to live, finished and scheduled rows. The empty state checks the
        // fallback, and keys are written out of rank order.
        put(league("it", "spain", "primera-division", "20212022_matches"), "4", match(4, "", "", "", 0),
                "2", match(2, "F", "3-0", "FT", 1660000000), "3", match(3, "S", "", "Sat", 1660100000),
                "1", match(1, "P", "2-1", "55'", 1660000000));
        RecyclerView list = open(MatchActivity.class, R.id.matches_id).findViewById(R.id.recycler_view_id);

        View live = row(list, 0);
        assertEquals("Team 1", text(live, R.id.teamNameAId));
        assertEquals("55'", text(live, R.id.noteId));
        assertEquals(Color.GREEN, ((TextView) live.findViewById(R.id.noteId)).getCurrentTextColor());
        // The live result "2-1" is split at the dash into the two result fields.
        assertEquals("2", text(live, R.id.result1Id));
        assertEquals("1", text(live, R.id.result2Id));
        View finished = row(list, 1);
        assertEquals("FT", text(finished, R.id.noteId));
        assertEquals("3", text(finished, R.id.result1Id));
        View scheduled = row(list, 2);
        // A scheduled match shows its formatted time as the note and "-" as the score, with panel1
        // still visible.
        assertEquals(text(scheduled, R.id.timeId), text(scheduled, R.id.noteId));
        assertEquals("-", text(scheduled, R.id.result1Id));
        assertEquals(View.VISIBLE, scheduled.findViewById(R.id.panel1).getVisibility());
        View unknown = row(list, 3);
        assertEquals("", text(unknown, R.id.noteId));
        assertEquals("-", text(unknown, R.id.result2Id));
        // An unknown state hides panel1 and leaves the note empty.
        assertEquals(View.GONE, unknown.findViewById(R.id.panel1).getVisibility());
        assertListensOnlyWhileStarted(MatchActivity.class, R.id.matches_id, R.id.recycler_view_id,
                () -> put(league("it", "spain", "primera-division", "20212022_matches"), "1", match(1, "", "", "", 0)));
    }

    @Test
    public void teamsGridShowsTheTableInThreeColumnsAndOpensATeam() {
        putLaLigaTable();
        TeamsActivity teams = open(TeamsActivity.class, R.id.teamsId);

        RecyclerView grid = teams.findViewById(R.id.recyclerView);
        // The grid reuses the table document, laid out three teams per row.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals("Real Madrid", text(row(grid, 0), R.id.nameId));
        assertEquals("Sevilla", text(row(grid, 2), R.id.nameId));
        // The image, not the name, opens the detail screen from the grid.
        assertOpensTeam(teams, row(grid, 2), R.id.imageId, "Sevilla", 3);
        assertListensOnlyWhileStarted(TeamsActivity.class, R.id.teamsId, R.id.recyclerView, ScreensTest::putLaLigaTable);
    }
}
