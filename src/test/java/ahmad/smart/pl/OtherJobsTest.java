/*
 * Robolectric tests for the remaining screens: the ad fragment inside a ViewPager, adding posts
 * and paging through them in the news feed, and saving the Champions League players url in
 * settings. Buttons are found by their shown text and clicked, and WebView contents are read from
 * the shadow's last loadData call. State passes between activities only through Firestore
 * collections (pl_posts, setting) and PLActivity's static fields.
 */
package ahmad.smart.pl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ahmad.smart.pl.ads.AdFragment;
import ahmad.smart.pl.news.NewsActivity;
import ahmad.smart.pl.news.NewsAddActivity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.google.firebase.firestore.Query;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Jobs 8 (leftover pieces), 10 and 11 (news feed, add news) and 12 (settings).
 */
@RunWith(RobolectricTestRunner.class)
public class OtherJobsTest extends AppTest {

    /**
     * Taps the button that shows text, as its android:onClick says.
     */
    private static void tap(Activity activity, String text) {
        // The search starts at the content root, and idle() then runs whatever the click posted to
        // the main looper.
        tap((ViewGroup) activity.findViewById(android.R.id.content), text);
        idle();
    }

    private static void tap(ViewGroup group, String text) {
        // Every matching TextView in the tree is clicked, including Buttons, which are TextViews.
        // Two controls with the same label would both be clicked.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                child.performClick();
            } else if (child instanceof ViewGroup) {
                tap((ViewGroup) child, text);
            }
        }
    }

    private static String shown(WebView web) {
        // This returns the HTML of the most recent loadData call, so each read reflects the last
        // page shown.
        return shadowOf(web).getLastLoadData().data;
    }

    @Test
    public void adFragmentShowsItsLayoutInThePager() {
        PLActivity home = Robolectric.buildActivity(PLActivity.class).setup().get();
        ViewPageAdapter adapter = new ViewPageAdapter(home.getSupportFragmentManager());
        adapter.addFragment(new AdFragment(), "Ad");
        IFragment other = new IFragment();
        // Retain is turned off here and expected back on once the pager has created the fragment.
        other.setRetainInstance(false);
        adapter.addFragment(other, "Other");
        ViewPager pager = new ViewPager(home);
        pager.setId(View.generateViewId());
        home.setContentView(pager);
        pager.setAdapter(adapter);
        idle();

        // AdFragment's root view is expected to be an AdView.
        assertTrue(adapter.getItem(0).getView() instanceof AdView);
        assertTrue(other.getRetainInstance());
    }

    @Test
    public void addedPostsShowInTheFeedNewestFirstFiveAPage() {
        NewsAddActivity add = Robolectric.buildActivity(NewsAddActivity.class).setup().get();
        EditText post = add.findViewById(R.id.post);
        post.setText("<p>Post 1</p>");
        // Preview loads the typed HTML into the screen's WebView.
        tap(add, "Preview");
        assertEquals("<p>Post 1</p>", shown(add.findViewById(R.id.web)));
        // Seven posts, "Post 1" through "Post 7", are added in order.
        for (int i = 1; i <= 7; i++) {
            post.setText("<p>Post " + i + "</p>");
            tap(add, "Add post");
        }
        // The newest stored post carries the language "en".
        assertEquals("en", PLActivity.db.collection("pl_posts").orderBy("timestamp", Query.Direction.DESCENDING)
                .limit(1).get().getResult().getDocuments().get(0).get("language"));

        ActivityController<NewsActivity> feed = Robolectric.buildActivity(NewsActivity.class).setup();
        NewsActivity news = feed.get();
        idle();
        WebView web = news.findViewById(R.id.web);
        String page = shown(web);
        // The first page holds five posts, newest first, from Post 7 down to Post 3. So Post 2 is
        // not on it.
        assertTrue(page.indexOf("Post 7") < page.indexOf("Post 3"));
        assertFalse(page.contains("Post 2"));
        // back from another screen, the feed keeps its page
        feed.pause().stop().restart().start().resume();
        idle();
        assertEquals(page, shown(web));
        // More shows the next page, the two remaining posts newest first, and not the first page's
        // posts.
        tap(news, "More");
        page = shown(web);
        assertTrue(page.indexOf("Post 2") < page.indexOf("Post 1"));
        assertFalse(page.contains("Post 3"));
    }

    @Test
    public void settingsSaveAndLoadTheChampionsLeaguePlayersUrl() {
        // The document is removed so Load finds nothing and must leave the field's text as it is.
        PLActivity.db.collection("setting").document("cl").delete();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        EditText url = settings.findViewById(R.id.cl_url_players_id);
        url.setText("unchanged");
        tap(settings, "Load");
        assertEquals("unchanged", url.getText().toString());

        url.setText(".soccerway.com/a/cl_players");
        tap(settings, "Save");
        // A second settings screen has to get the url back from Firestore, not from the first
        // screen's view.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(again, "Load");
        assertEquals(".soccerway.com/a/cl_players", ((EditText) again.findViewById(R.id.cl_url_players_id)).getText().toString());

        // Starting the home screen reads the same setting into the static
        // PLActivity.cl_url_players.
        Robolectric.buildActivity(PLActivity.class).setup();
        idle();
        assertEquals(".soccerway.com/a/cl_players", PLActivity.cl_url_players);
        // The document is removed again so later tests start without it.
        PLActivity.db.collection("setting").document("cl").delete();
    }
}
