package ahmad.smart.pl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.firebase.firestore.DocumentReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Job 3: the home screen refreshes La Liga, the Champions League and the World Cup from the site
 * into the store, at once on the admin device and through the time gate elsewhere.
 */
@RunWith(RobolectricTestRunner.class)
public class RefreshTest extends AppTest {

    private static final String FINISHED = "Update finished";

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
        for (DocumentReference document : DOCUMENTS) {
            document.delete();
        }
        setAndroidId(ADMIN_ID);
        Robolectric.buildActivity(PLActivity.class).setup();
        waitFor(() -> FINISHED.equals(ShadowToast.getTextOfLatestToast()));

        int[] sizes = {3, 2, 2, 9, 3, 9, 1, 3};
        for (int i = 0; i < DOCUMENTS.length; i++) {
            assertEquals(sizes[i], read(DOCUMENTS[i]).size());
        }
        assertEquals("Kylian Mbappe", ((java.util.Map<?, ?>) read(DOCUMENTS[6]).get("1")).get("playerName"));
        assertEquals("https://int.soccerway.com/international/world/world-cup/2022-qatar/final-stages/r52323/", PLActivity.wcMacthUrl);
    }

    @Test
    public void otherDevicesRefreshOnlyThroughTheTimeGate() throws Exception {
        // Start when the GMT second is 1 past a multiple of 6, so the gate stays shut for 5 s
        // whatever the hour; refreshes of earlier tests that passed it end in the first 1.5 s.
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        while (now.get(Calendar.SECOND) % 6 != 1) {
            Thread.sleep(10);
            now = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        }
        Thread.sleep(1500);
        idle();
        ShadowToast.reset();
        DOCUMENTS[0].delete();

        Robolectric.buildActivity(PLActivity.class).setup();
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            idle();
        }

        assertNull(read(DOCUMENTS[0]));
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
