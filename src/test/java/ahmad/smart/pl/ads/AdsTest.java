package ahmad.smart.pl.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ahmad.smart.pl.AppTest;
import ahmad.smart.pl.PLActivity;
import ahmad.smart.pl.TheApplication;
import ahmad.smart.pl.league.TableSortActivity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * Job 18: full-screen ads alternate and reload, list screens show one when left, and the app-open
 * ad shows when the app comes to the foreground.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest extends AppTest {

    @Test
    public void fullScreenAdsAlternateAndReloadAfterEachDismissal() {
        Robolectric.buildActivity(PLActivity.class).setup();
        idle();
        Ads.adType = 2;
        assertTrue(PLActivity.ads.callAd());
        assertEquals(1, Ads.adType);
        assertTrue(PLActivity.ads.callAd());
        assertEquals(2, Ads.adType);
        // the dismissed ads are still reloading
        assertFalse(PLActivity.ads.callAd());
        assertFalse(PLActivity.ads.showReward());
        idle();
        assertTrue(PLActivity.ads.callAd());
        assertTrue(PLActivity.ads.callAd());

        Robolectric.buildActivity(TableSortActivity.class).setup().get().finish();
        assertEquals(2, Ads.adType);
    }

    @Test
    public void appOpenAdShowsWhenTheAppComesToTheForeground() throws Exception {
        Robolectric.buildActivity(PLActivity.class).setup();
        idle();
        Field field = TheApplication.class.getDeclaredField("appOpenManager");
        field.setAccessible(true);
        AppOpenManager manager = (AppOpenManager) field.get(null);
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();

        // What the host reports as the app comes to the foreground, goes to the background and
        // comes back; the process lifecycle outlives each test, so the test drives it.
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        idle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        assertNotNull(manager.appOpenAd);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        assertNull(manager.appOpenAd);
        idle();
        assertNotNull(manager.appOpenAd);
    }
}
