/*
 * Drives PLActivity's home screen through Robolectric. Each test builds a fresh activity with
 * home() and checks button visibility and click listeners, the intents recorded by the activity's
 * shadow, and the dialogs ShadowDialog captures. Several checks go through static state the app
 * shares between screens, such as PLActivity.siteLang, Common.reviewInfo, Common.manager and
 * Ads.adType. Some tests clear that state before reading it, like reviewInfo, or restore it
 * afterwards, like the JVM-wide default locale.
 */
package ahmad.smart.pl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ahmad.smart.pl.ads.Ads;
import ahmad.smart.pl.news.NewsAddActivity;
import ahmad.smart.pl.team.TeamsActivity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdView;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.firebase.inappmessaging.model.Action;
import com.google.firebase.inappmessaging.model.CampaignMetadata;
import com.google.firebase.inappmessaging.model.InAppMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The home screen's jobs: 2 (home), 13 (admin controls), 14 (share), 15 (rate), 16 (update),
 * 17 (close dialog) and 19 (in-app message).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTest {

    /**
     * These three controls are expected hidden on any device but the admin's and shown on the
     * admin's.
     */
    private static final int[] ADMIN_CONTROLS = {R.id.settingId, R.id.postId, R.id.hideId};

    private static PLActivity home() {
        // setup() takes the activity through create, start and resume. The idle() after it runs
        // what those steps posted to the main looper.
        PLActivity home = Robolectric.buildActivity(PLActivity.class).setup().get();
        idle();
        return home;
    }

    /**
     * The share button, the close dialog's share button and the share campaign's in-app message
     * are all expected to start this same chooser. It wraps an intent whose subject is the app
     * name and whose text is the name, a newline and Constants.APP_URL.
     */
    private static void assertShareChooser(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("La Liga", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("La Liga\n" + Constants.APP_URL, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void homeShowsLeagueRowBannerAndSiteLanguage() {
        // The default locale is JVM-wide, so the French setting lasts only while home() runs and
        // is set back to US in finally.
        Locale.setDefault(Locale.FRENCH);
        PLActivity home;
        try {
            home = home();
            assertEquals("fr", PLActivity.siteLang);
        } finally {
            Locale.setDefault(Locale.US);
        }
        // This runs after the locale is back to US, and a new Common gives "int" while
        // PLActivity.siteLang still holds "fr".
        assertEquals("int", new Common().getSiteLang());

        View leagueRow = row(home.findViewById(R.id.recycler_view_id), 0);
        assertEquals("Table", text(leagueRow, R.id.tableId));
        assertEquals(View.VISIBLE, leagueRow.findViewById(R.id.euro_table_id).getVisibility());
        assertTrue(home.findViewById(R.id.adView) instanceof AdView);
        // This only checks that each button is wired up; what the clicks do is checked in the
        // tests below.
        for (int id : new int[]{R.id.watchAdId, R.id.reviewId, R.id.shareId, R.id.updateId, R.id.closeId, R.id.interId, R.id.rewardId}) {
            assertTrue(home.findViewById(id).hasOnClickListeners());
        }
    }

    @Test
    public void adminControlsShowOnlyOnTheAdminDevice() throws Exception {
        // AppTest.startHost set a non-admin ANDROID_ID, so the first activity shows none of the
        // controls.
        PLActivity other = home();
        for (int id : ADMIN_CONTROLS) {
            assertEquals(View.GONE, other.findViewById(id).getVisibility());
        }

        // The id is read when an activity starts, so a second activity built after the change sees
        // the admin device.
        setAndroidId(ADMIN_ID);
        PLActivity admin = home();
        for (int id : ADMIN_CONTROLS) {
            assertEquals(View.VISIBLE, admin.findViewById(id).getVisibility());
        }
        admin.findViewById(R.id.settingId).performClick();
        assertEquals(TeamsActivity.class.getName(), shadowOf(admin).getNextStartedActivity().getComponent().getClassName());
        admin.findViewById(R.id.postId).performClick();
        assertEquals(NewsAddActivity.class.getName(), shadowOf(admin).getNextStartedActivity().getComponent().getClassName());
        // Hide removes all three controls at once.
        admin.findViewById(R.id.hideId).performClick();
        for (int id : ADMIN_CONTROLS) {
            assertEquals(View.GONE, admin.findViewById(id).getVisibility());
        }
        // the admin refresh runs at once; let it end here
        waitFor(() -> ShadowToast.showedToast("Update finished"));
    }

    @Test
    public void shareButtonOpensTheChooser() {
        PLActivity home = home();
        home.findViewById(R.id.shareId).performClick();
        assertShareChooser(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void rateLaunchesThePlayReviewFlow() {
        // reviewInfo is cleared first, so a non-null value afterwards proves that startup fetched
        // one.
        Common.reviewInfo = null;
        PLActivity home = home();
        ReviewInfo reviewInfo = Common.reviewInfo;
        assertTrue(reviewInfo != null);
        List<Object> launched = new ArrayList<>();
        // The static manager is replaced with one whose launchReviewFlow records the activity and
        // info it is given. The click is expected to pass the home activity and the reviewInfo
        // fetched at startup.
        Common.manager = new ReviewManager() {
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                return null;
            }

            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo info) {
                launched.addAll(Arrays.asList(activity, info));
                return new Task<>(null);
            }
        };
        home.findViewById(R.id.reviewId).performClick();
        assertEquals(Arrays.asList(home, reviewInfo), launched);
    }

    @Test
    public void updateButtonShowsWhenPlayHasOneAndOpensTheListing() {
        // AppTest defaults to no update available, so the button starts hidden.
        assertEquals(View.GONE, home().findViewById(R.id.updateId).getVisibility());

        AppUpdateManagerFactory.setUpdateAvailability(UpdateAvailability.UPDATE_AVAILABLE);
        PLActivity home = home();
        View update = home.findViewById(R.id.updateId);
        assertEquals(View.VISIBLE, update.getVisibility());
        update.performClick();
        assertEquals("market://details?id=ahmad.smart.laliga", shadowOf(home).getNextStartedActivity().getDataString());

        // no store app: only a browser handles the listing
        shadowOf(home.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=ahmad.smart.laliga"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(web, browser);
        update.performClick();
        assertEquals(web.getDataString(), shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void closeDialogSharesShowsAnAdAndClosesOrStays() {
        PLActivity home = home();
        home.findViewById(R.id.closeId).performClick();
        // The close button opens an AlertDialog whose own view holds the share and watch-ad
        // buttons.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnShare).performClick();
        assertShareChooser(shadowOf(home).getNextStartedActivity());
        // Ads.adType is expected to change when the dialog's ad button shows an ad, so it is
        // compared before and after the click.
        int adType = Ads.adType;
        dialog.findViewById(R.id.btnWatchAd).performClick();
        assertNotEquals(adType, Ads.adType);
        // The negative button only dismisses the dialog; the activity must not finish.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        // Back opens the same dialog, and its positive button finishes the activity.
        home.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void inAppMessageOfTheShareCampaignOpensTheChooser() {
        // This first activity is taken through destroy. The assertion at the end checks it started
        // nothing when the message was clicked later.
        ActivityController<PLActivity> left = Robolectric.buildActivity(PLActivity.class).setup();
        left.pause().stop().destroy();
        PLActivity home = home();
        FirebaseInAppMessaging messaging = FirebaseInAppMessaging.getInstance();
        // A click from another campaign is ignored. Only the campaign id passed next is expected
        // to open the share chooser.
        messaging.messageClicked(new InAppMessage(new CampaignMetadata("1")), new Action(Constants.APP_URL));
        assertNull(shadowOf(home).getNextStartedActivity());
        messaging.messageClicked(new InAppMessage(new CampaignMetadata("14077201302044016640")), new Action(Constants.APP_URL));
        assertShareChooser(shadowOf(home).getNextStartedActivity());
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }
}
