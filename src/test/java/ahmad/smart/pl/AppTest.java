package ahmad.smart.pl;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.firestore.DocumentReference;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.BindException;
import java.util.Map;
import java.util.function.BooleanSupplier;

import site.SiteServer;

/**
 * The host's part that a device does (an ANDROID_ID, the process lifecycle's provider), the site
 * stand-in with the pages of src/test/resources/site, and waiting for the app's background work.
 */
public abstract class AppTest {

    public static final String ADMIN_ID = "27e001c8aa93ecba";
    private static boolean siteStarted;

    @Before
    public void startHost() throws Exception {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        setAndroidId("5a3c0b7d21e94f60");
        PLActivity.siteLang = "int";
        AppUpdateManagerFactory.setUpdateAvailability(UpdateAvailability.UPDATE_NOT_AVAILABLE);
        if (!siteStarted) {
            try {
                SiteServer.start(new File("src/test/resources/site"), 443, new File(System.getProperty("site.keystore")), "changeit");
            } catch (BindException alreadyServedByAnotherSandbox) {
                // the same pages are served
            }
            siteStarted = true;
        }
    }

    /**
     * Taps a target of the home screen's league row and gives the screen it starts.
     */
    public static Intent clickInLeagueRow(PLActivity home, int id) {
        row(home.findViewById(R.id.recycler_view_id), 0).findViewById(id).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Lays the list out and gives the row shown for position.
     */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    public static String text(View row, int id) {
        return text(row.findViewById(id));
    }

    public static void setAndroidId(String id) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds, while background threads work.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle();
        }
    }

    /**
     * prices/leagueV3/int/{country}/{leagueName}/{document}, where the app keeps a league's data.
     */
    public static DocumentReference league(String country, String leagueName, String document) {
        return league("int", country, leagueName, document);
    }

    public static DocumentReference league(String language, String country, String leagueName, String document) {
        return PLActivity.db.collection("prices").document(Constants.LEAGUE_VERSION).collection(language)
                .document(country).collection(leagueName).document(document);
    }

    public static Map<String, Object> read(DocumentReference document) {
        return document.get().getResult().getData();
    }
}
