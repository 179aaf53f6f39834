/*
 * Shared helpers for the main PLActivity screen, built around initUI, which the activity calls to
 * wire everything up. initUI resolves the site language and starts the in-app review request. It
 * reads a stored player URL and binds the toolbar buttons to the share, rate, update, close and ad
 * helpers below. It also checks for an app update, loads the banner ad, fills the league list and
 * starts the Lottie animation. Static state ties the parts together: manager and reviewInfo are
 * filled by initReview and used by rateApp. PLActivity.ads is assigned inside initUI, and the ad
 * and close buttons use it only when they are clicked. getData hands network loading to
 * HttpGetData on a separate thread.
 */
package ahmad.smart.pl;

import ahmad.smart.pl.ads.Ads;
import ahmad.smart.pl.league.League;
import ahmad.smart.pl.league.LeagueAdapter;
import ahmad.smart.pl.league.Table;
import ahmad.smart.pl.news.NewsAddActivity;
import ahmad.smart.pl.team.TeamsActivity;
import ahmad.smart.pl.team_detail.TeamDetailActivity;

import android.animation.Animator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;

import java.util.Locale;

public class Common {


    /**
     * Codes getSiteLang accepts as they stand; "int" doubles as the fallback when the device
     * language is not listed.
     */
    String[] languages = new String[]{"id", "br", "cn", "de", "int", "es", "fr", "gr", "it", "kr", "nl", "pl", "pt", "ro", "th", "tr", "ru", "ar"};
    /**
     * Static, so the review client and result survive across instances; reviewInfo stays null
     * until a requestReviewFlow call succeeds.
     */
    public static ReviewManager manager;
    public static ReviewInfo reviewInfo;

    /**
     * The drawing cache is copied into a new Bitmap before caching is switched off, so the
     * returned bitmap does not depend on the cache that disabling releases.
     */
    public static Bitmap getScreenShot(View view) {
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * Tries the market: URI first; if no installed app handles it, ActivityNotFoundException sends
     * the user to the web store page for the same package.
     */
    public void openApp(Activity activity) {
        final String appPackageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Builds a plain-text send intent with the app label as subject and the label, a newline and
     * APP_URL as body, shown through a chooser. Any exception is caught and dropped, and the
     * method returns 1 whether or not sharing started.
     */
    public int shareApp(Activity activity) {
        try {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String shareSub = activity.getString(R.string.app_label);
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
            String shareBody = activity.getString(R.string.app_label) + "\n";
            shareBody = shareBody + Constants.APP_URL;
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            activity.startActivity(Intent.createChooser(sharingIntent, activity.getString(R.string.share_app_with)));
        } catch (Exception e) {
            e.toString();
        }
        return 1;
    }

    /**
     * Does nothing until initReview has stored a ReviewInfo. The attached listeners are empty, so
     * success or failure of the flow is ignored.
     */
    public void rateApp(Activity activity) {

        if (reviewInfo != null) {
            Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
            flow.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {

                }
            }).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {

                }
            }).addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void unused) {

                }
            });
        }
    }

    /**
     * The dialog body comes from PLActivity.ads.loadNative, so ads must already be assigned by
     * initUI. The returned layout must contain btnWatchAd and btnShare. The positive button
     * finishes the activity; the negative one only dismisses the dialog.
     */
    public void closeApp(Activity activity) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View customLayout = PLActivity.ads.loadNative(activity);

        Button btnWatchAd = customLayout.findViewById(R.id.btnWatchAd);
        btnWatchAd.setOnClickListener(v -> {
            PLActivity.ads.callAd();
        });
        Button btnShare = customLayout.findViewById(R.id.btnShare);
        btnShare.setOnClickListener(v -> {
            shareApp(activity);
        });
        builder.setView(customLayout);
        builder.setPositiveButton(R.string.close, (dialog, which) -> {
                    activity.finish();
                }
        );
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> {

                }
        );

        builder.show();
    }

    /**
     * Replaces the shared manager and asks for review info asynchronously. Only a successful task
     * overwrites reviewInfo; a failure leaves the previous value, possibly null, in place.
     */
    public void initReview(Activity activity) {
        manager = ReviewManagerFactory.create(activity);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                reviewInfo = task.getResult();
            }
        });
    }


    public void initUI(PLActivity activity) {
        // Language is resolved first so PLActivity.siteLang is set before anything below can load
        // data.
        PLActivity.siteLang = getSiteLang();
        initReview(activity);
        // Asynchronous read of the "url_player" field in setting/cl; it completes at some later
        // point, so code running right after initUI may still see the old cl_url_players.
        PLActivity.db.collection("setting").document("cl").get().addOnSuccessListener(documentSnapshot -> {
            // Nothing saved yet leaves cl_url_players as it is.
            Object stored = documentSnapshot.get("url_player");
            if (stored != null) PLActivity.cl_url_players = stored.toString();
        });
        ImageButton settingId = activity.findViewById(R.id.settingId);
        settingId.setOnClickListener((v) -> {

            Intent intent = new Intent(activity, TeamsActivity.class);
            intent.putExtra("country", Constants.plCountry);
            intent.putExtra("leagueName", Constants.plName);
            intent.putExtra("season", Constants.plSeason);
            intent.putExtra("type", Constants.plType);
            intent.putExtra("url", PLActivity.plMatchUrl);
            activity.startActivity(intent);
        });
        ImageButton postId = activity.findViewById(R.id.postId);
        postId.setOnClickListener((v) -> {

            Intent intent = new Intent(activity, NewsAddActivity.class);
            activity.startActivity(intent);
        });
        Button hideId = activity.findViewById(R.id.hideId);

        // The device's ANDROID_ID decides below whether the admin buttons appear and whether data
        // is loaded with isShow set to true.
        String android_id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);

        System.err.println("android_id :[" + android_id + "]");
        // admin controls are only shown on one specific device
        if (android_id.equalsIgnoreCase("27e001c8aa93ecba")) {
            postId.setVisibility(View.VISIBLE);
            settingId.setVisibility(View.VISIBLE);
            hideId.setVisibility(View.VISIBLE);
            // On the matching device, data is requested here with isShow true. The update check
            // further down may request it a second time with false.
            getData(activity, true);


        }
        // Hiding only changes visibility for this screen; the buttons come back on the next initUI
        // call on the same device.
        hideId.setOnClickListener((v) -> {

            postId.setVisibility(View.GONE);
            settingId.setVisibility(View.GONE);
            hideId.setVisibility(View.GONE);


        });
        ImageButton watchId = activity.findViewById(R.id.watchAdId);
        watchId.setOnClickListener((v) -> {
            PLActivity.ads.callAd();
        });
        ImageButton reviewId = activity.findViewById(R.id.reviewId);
        reviewId.setOnClickListener((v) -> {
            rateApp(activity);
        });
        ImageButton shareId = activity.findViewById(R.id.shareId);
        shareId.setOnClickListener((v) -> {
            shareApp(activity);
        });
        // The update check runs asynchronously. Its result decides between showing the update
        // button and loading data.
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(activity);
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        ImageButton updateId = activity.findViewById(R.id.updateId);
        updateId.setOnClickListener((v) -> {
            openApp(activity);
        });

        ImageButton closeId = activity.findViewById(R.id.closeId);
        closeId.setOnClickListener((v) -> {
            closeApp(activity);
        });


        // UPDATE_AVAILABLE shows the update button without loading data. UPDATE_NOT_AVAILABLE
        // triggers getData with isShow false. Any other availability state, or a failed task,
        // loads nothing from here.
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                updateId.setVisibility(View.VISIBLE);
            } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_NOT_AVAILABLE) {
                getData(activity, false);

            }
        });
        // Assigned after the earlier listeners were set, which is fine because they read
        // PLActivity.ads only when clicked. closeApp and the watch-ad button fail if clicked
        // before this line runs.
        PLActivity.ads = new Ads(activity);
        Button interId = activity.findViewById(R.id.interId);
        interId.setOnClickListener(v -> PLActivity.ads.showInterstitial());
        Button rewardId = activity.findViewById(R.id.rewardId);
        rewardId.setOnClickListener(v -> PLActivity.ads.showReward());

        System.out.println("Banner ");
        AdView adView = activity.findViewById(R.id.adView);

        // The listener is attached after loadAd, so callbacks that fire before setAdListener runs
        // are not logged.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClosed() {
                System.out.println("Banner onAdClosed");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                System.out.println("Banner onAdFailedToLoad");
                System.out.println("Banner " + adError.toString());
            }

            @Override
            public void onAdImpression() {
                System.out.println("Banner onAdImpression");
            }

            @Override
            public void onAdLoaded() {
                System.out.println("Banner onAdLoaded");
            }

            @Override
            public void onAdOpened() {
                System.out.println("Banner onAdOpened");
            }
        });
        // A sort entry is appended to leagueList before the adapter is created. Each initUI call
        // on the same activity adds one more such entry.
        League sortLeague = new League();
        sortLeague.leagueName = activity.getString(R.string.table_sort);
        activity.leagueList.add(sortLeague);
        RecyclerView recyclerView = activity.findViewById(R.id.recycler_view_id);
        LeagueAdapter leagueAdapter = new LeagueAdapter(activity, activity.leagueList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);
        // Declares that item changes do not alter the RecyclerView's own size, letting it skip
        // relayout of itself when the adapter updates.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(leagueAdapter);
        LottieAnimationView lottie = activity.findViewById(R.id.lottie);
        // The view slides 1000 px right over 10,000 ms. Independently, setRepeatCount(5) makes the
        // Lottie animation play 6 times in all; when it ends, the view is hidden.
        lottie.animate().translationX(1000).setDuration(10000);
        lottie.setRepeatCount(5);
        lottie.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                lottie.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {

            }
        });
    }

    /**
     * Only thread creation and start sit inside the try. Errors thrown by HttpGetData inside the
     * new thread are not caught here. isShow is passed through unchanged.
     */
    public void getData(Activity activity, boolean isShow) {
        System.out.println("getData()");
        try {
            new Thread(() -> {
                new HttpGetData(activity, isShow).execute();

            }).start();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Compares the device language case-insensitively with the list. For example, "de" returns
     * "de", while "en" matches nothing and falls through to "int".
     */
    public String getSiteLang() {

        String lang = Locale.getDefault().getLanguage();

        for (int i = 0; i < languages.length; i++) {
            if (lang.equalsIgnoreCase(languages[i])) {
                return languages[i];
            }
        }
        return "int";
    }


    /**
     * Passes the row's teamUrl, teamName and rank as extras under those keys, so
     * TeamDetailActivity must read them by the same names.
     */
    public void openDetailActivity(Table table, Context context) {

        Intent intent = new Intent(context, TeamDetailActivity.class);
        intent.putExtra("teamUrl", table.teamUrl);
        intent.putExtra("teamName", table.teamName);
        intent.putExtra("rank", table.rank);
        context.startActivity(intent);
    }
}
