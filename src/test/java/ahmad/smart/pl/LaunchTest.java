/*
 * Checks the timed hand-off from Splash to PLActivity by advancing Robolectric's paused main
 * looper. The start time is taken before setup so the 5 s delay can be measured from there. The
 * recorded intent is then used to build the home screen, and its single league row is checked.
 */
package ahmad.smart.pl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Job 1, and the README's start: the launcher shows the app name, and after 5 s the home screen
 * opens with its league row.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppTest {

    @Test
    public void splashOpensHomeAfterFiveSeconds() {
        // setup itself moves the looper clock forward, so the wait below is sized from this start
        // time. start + 4999 - now brings the clock to 4999 ms after start, and one more ms
        // reaches 5000.
        long start = SystemClock.uptimeMillis();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertEquals("La Liga", ((TextView) splash.findViewById(R.id.appname)).getText().toString());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.lottie).getVisibility());

        // The splash animations run on the clock while the screen is set up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 4999 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(PLActivity.class.getName(), home.getComponent().getClassName());
        // The home intent carries FLAG_ACTIVITY_NO_HISTORY.
        assertNotEquals(0, home.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY);
        assertTrue(splash.isFinishing());

        // The home screen is built from the intent Splash started, as on a real launch.
        PLActivity activity = Robolectric.buildActivity(PLActivity.class, home).setup().get();
        idle();
        RecyclerView leagues = activity.findViewById(R.id.recycler_view_id);
        // The home list has exactly one row, the league row.
        assertEquals(1, leagues.getAdapter().getItemCount());
        TextView table = leagues.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tableId);
        assertEquals("Table", table.getText().toString());
    }
}
