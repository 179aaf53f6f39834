/*
 * Runs the app's scraping jobs end to end against the local site pages and checks the Firestore
 * documents and screens they fill. Completion is seen through toasts: "Update finished" for league
 * refreshes and "Update Ok" for a team's fixtures. Tests wait on those with AppTest.waitFor while
 * background threads work. Whether the home screen refreshes at startup depends on the ANDROID_ID,
 * the update availability and a time gate. Tests set these up before building the activity.
 */
package ahmad.smart.pl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import ahmad.smart.pl.match.MatchActivity;
import ahmad.smart.pl.team_detail.TeamDetailActivity;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.firestore.DocumentReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Map;
import java.util.TimeZone;

/**
 * The jobs that scrape the site stand-in: the refresh from the home screen (job 3), the matches
 * screen's refresh button (job 6) and a team's fixtures (job 9).
 */
@RunWith(RobolectricTestRunner.class)
public class ScrapeJobsTest extends AppTest {

    /**
     * Every league refresh in these tests ends with this toast.
     */
    private static final String FINISHED = "Update finished";

    /**
     * Each league has a season document plus "_players" and "_matches" documents, except the
     * Champions League, which has no players document here.
     */
    private static final DocumentReference[] DOCUMENTS = {
            league("spain", "primera-division", "20212022"),
            league("spain", "primera-division", "20212022_players"),
            league("spain", "primera-division", "20212022_matches"),
            league("europe", "uefa-champions-league", "20212022"),
            league("europe", "uefa-champions-league", "20212022_matches"),
            league("world", "world-cup", "2022-qatar"),
            league("world", "world-cup", "2022-qatar_players"),
            league("world", "world-cup", "2022-qatar_matches")};

    @Test
    public void adminDeviceRefreshesEveryLeagueAtOnce() throws Exception {
        // Deleting the documents first makes every size below come from this run alone.
        for (DocumentReference document : DOCUMENTS) {
            document.delete();
        }
        setAndroidId(ADMIN_ID);
        Robolectric.buildActivity(PLActivity.class).setup();
        waitFor(() -> FINISHED.equals(ShadowToast.getTextOfLatestToast()));

        // Expected row counts in DOCUMENTS order. For La Liga: 3 table rows, 2 scorers and 3
        // matches. For the Champions League: 9 rows and 3 matches. For the World Cup: 9 group
        // rows, 1 scorer and 3 matches.
        int[] sizes = {3, 2, 3, 9, 3, 9, 1, 3};
        for (int i = 0; i < DOCUMENTS.length; i++) {
            assertEquals(sizes[i], read(DOCUMENTS[i]).size());
        }
        assertEquals("Kylian Mbappe", ((Map<?, ?>) read(DOCUMENTS[6]).get("1")).get("playerName"));
        // The World Cup matches url is the season page's current link, as getMatchesUrl finds it.
        assertEquals("https://int.soccerway.com/international/world/world-cup/2022-qatar/final-stages/r52323/", PLActivity.wcMatchUrl);
    }

    @Test
    public void otherDevicesRefreshOnlyThroughTheTimeGate() throws Exception {
        // Start when the GMT second is 1 past a multiple of 6, so the gate stays shut for 5 s
        // whatever the hour; refreshes of earlier tests that passed it end in the first 1.5 s.
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        // The clock is polled in 10 ms steps until the GMT second leaves remainder 1 when divided
        // by 6.
        while (now.get(Calendar.SECOND) % 6 != 1) {
            Thread.sleep(10);
            now = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        }
        Thread.sleep(1500);
        idle();
        // Toasts from earlier refreshes are cleared so only this start can show FINISHED.
        ShadowToast.reset();
        DOCUMENTS[0].delete();

        Robolectric.buildActivity(PLActivity.class).setup();
        // About 2 s of waiting and looper runs, well inside the 5 s the gate stays shut.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            idle();
        }

        // read gives null for a document that does not exist, so the table was never written.
        assertNull(read(DOCUMENTS[0]));
        assertFalse(ShadowToast.showedToast(FINISHED));
    }

    @Test
    public void matchesRefreshButtonScrapesItsLeague() throws Exception {
        // With an update offered only the admin refresh runs, and it sets the Champions League url.
        AppUpdateManagerFactory.setUpdateAvailability(UpdateAvailability.UPDATE_AVAILABLE);
        setAndroidId(ADMIN_ID);
        PLActivity home = Robolectric.buildActivity(PLActivity.class).setup().get();
        waitFor(() -> FINISHED.equals(ShadowToast.getTextOfLatestToast()));
        // The admin refresh filled the Champions League matches, so they are deleted to make the
        // screen open with nothing to show.
        DOCUMENTS[4].delete();
        ShadowToast.reset();

        Intent intent = clickInLeagueRow(home, R.id.cl_matches_id);
        MatchActivity matches = Robolectric.buildActivity(MatchActivity.class, intent).setup().get();
        idle();
        RecyclerView list = matches.findViewById(R.id.recycler_view_id);
        // With no matches document, the list gets no adapter at all.
        assertNull(list.getAdapter());
        matches.findViewById(R.id.refreshId).performClick();
        // Both the toast and the adapter are awaited, since the list is filled separately from the
        // toast.
        waitFor(() -> FINISHED.equals(ShadowToast.getTextOfLatestToast()) && list.getAdapter() != null);

        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Hibernians", text(row(list, 0), R.id.teamNameAId));
        assertEquals("TNS", text(row(list, 1), R.id.teamNameAId));
    }

    @Test
    public void tappingATeamListsItsFixtures() throws Exception {
        PLActivity home = Robolectric.buildActivity(PLActivity.class).setup().get();
        // The La Liga table is written directly so the table screen has a Real Madrid row to tap,
        // without relying on a refresh at startup.
        new HandleData().getTable(PLActivity.db.collection("prices").document(Constants.LEAGUE_VERSION),
                "int", Constants.plCountry, Constants.plName, Constants.plSeason);
        Intent intent = clickInLeagueRow(home, R.id.tableId);
        ahmad.smart.pl.league.TableSortActivity table = Robolectric.buildActivity(ahmad.smart.pl.league.TableSortActivity.class, intent).setup().get();
        idle();
        // Tapping a team name starts TeamDetailActivity for that team.
        row(table.findViewById(R.id.recycler_view_id), 0).findViewById(R.id.teamNameId).performClick();

        Intent detail = shadowOf(table).getNextStartedActivity();
        TeamDetailActivity team = Robolectric.buildActivity(TeamDetailActivity.class, detail).setup().get();
        // The fixtures scrape ends with this toast rather than FINISHED.
        waitFor(() -> "Update Ok".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("Real Madrid", text(team.findViewById(R.id.titleId)));
        // The team's rank is shown with a "# " prefix.
        assertEquals("# 1", text(team.findViewById(R.id.rankId)));
        RecyclerView list = team.findViewById(R.id.recycler_view_id);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("LaLiga", text(row(list, 0), R.id.competitionId));
        assertEquals("Celtic", text(row(list, 1), R.id.teamNameAId));
    }
}
