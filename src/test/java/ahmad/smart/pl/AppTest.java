package ahmad.smart.pl;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;


import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part that a device does: an ANDROID_ID and the process lifecycle's provider.
 */
public abstract class AppTest {

    public static final String ADMIN_ID = "27e001c8aa93ecba";

    @Before
    public void startHost() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        setAndroidId("5a3c0b7d21e94f60");
    }

    public static void setAndroidId(String id) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
