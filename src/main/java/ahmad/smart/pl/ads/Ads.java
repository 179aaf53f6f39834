/*
 * Wraps the Google Mobile Ads SDK for one activity. The constructor sets the test devices, starts
 * the SDK, builds a banner view, and begins loading an interstitial and a rewarded ad. Each
 * full-screen ad is held in a field until it is shown. A load callback stores the ad, or clears
 * the field when the load fails. A shown ad's dismiss or show-failure callback clears the field
 * and starts the next load, so the show methods return false until a fresh load completes. callAd
 * alternates between the two full-screen kinds through the static adType flag.
 */
package ahmad.smart.pl.ads;

import ahmad.smart.pl.PLActivity;
import ahmad.smart.pl.R;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.Arrays;
import java.util.List;

public class Ads {
    /**
     * Shared by every instance. The value 2 means the next callAd tries an interstitial, and 1
     * means a rewarded ad; callAd flips it after each attempt, even when nothing was shown.
     */
    public static int adType = 2;
    /**
     * Devices listed here receive test ads; setAdsSetting passes both ids to the request
     * configuration.
     */
    public static String TEST_DEVICE_ID1 = "25310BE55EBA9ADBD00998F0099648A2";
    public static String TEST_DEVICE_ID2 = "03052C70E22C764A78EA2A37E95129C4";
    /**
     * Built in initAdsData and filled by loadBannerAd; it is not added to any layout here, so the
     * caller must attach it.
     */
    public AdView adViews;
    /**
     * Context for every load and the activity that each full-screen ad is shown over.
     */
    private Activity activity;
    /**
     * Built once and reused by every loadBannerAd call.
     */
    private AdRequest bannerAdRequests;
    /**
     * Null until a load succeeds, and null again after the ad is dismissed, fails to show or fails
     * to load.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Null under the same conditions as mInterstitialAd, following the rewarded callbacks instead.
     */
    private RewardedAd mRewardedAd;

    /**
     * Both steps start ad loads, so creating an instance begins network requests; the request
     * configuration is set before the first of them.
     */
    public Ads(Activity activity) {
        this.activity = activity;

        setAdsSetting();
        initAdsData();

    }

    /**
     * The test-device configuration must be set before initialize so that the requests it triggers
     * use it. Once initialization completes, another rewarded load and another interstitial load
     * start on top of those from initAdsData, so two loads of each kind can be in flight;
     * whichever finishes last is the one kept in the field.
     */
    public void setAdsSetting() {
        List<String> testDeviceIds = Arrays.asList(TEST_DEVICE_ID1, TEST_DEVICE_ID2);
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(activity, initializationStatus -> {
            loadRewardedAd();
            loadInterstitialAd();
        });
        // Full-screen ads with sound play muted.
        MobileAds.setAppMuted(true);
    }

    /**
     * Only prepares the banner; loadBannerAd must be called afterwards to request content for
     * adViews.
     */
    public void initAdsData() {
        bannerAdRequests = new AdRequest.Builder().build();
        adViews = new AdView(activity);
        adViews.setAdSize(AdSize.SMART_BANNER);
        adViews.setAdUnitId(Data.bannerAdId);
        loadInterstitialAd();
        loadRewardedAd();
    }

    /**
     * A failed load clears mRewardedAd so showReward returns false. A shown ad is used up: once it
     * is dismissed or fails to show it is cleared and the next load starts.
     */
    public void loadRewardedAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Failure only logs and clears the field, with no retry, so the next attempt has to come
        // from another loadRewardedAd call.
        RewardedAd.load(activity, Data.REWARD_AD_ID,
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.d(TAG, loadAdError.getMessage());
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;
                        Log.d(TAG, "Ad was loaded.");
                        // The callback is attached to each newly loaded ad, so every ad clears the
                        // field and requests its own replacement once it is used.
                        mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d(TAG, "Ad was shown.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.d(TAG, "Ad failed to show.");
                                mRewardedAd = null;
                                loadRewardedAd();
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.d(TAG, "Ad was dismissed.");
                                mRewardedAd = null;
                                loadRewardedAd();
                            }
                        });
                    }
                });
    }

    public void initBanner(Activity activity) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(Data.bannerAdId);
    }

    /**
     * Requires initAdsData to have run first, since adViews and bannerAdRequests are set there.
     */
    public void loadBannerAd() {
        adViews.loadAd(bannerAdRequests);
    }

    /**
     * With adType 2 it tries the interstitial and sets adType to 1; with 1 it tries the rewarded
     * ad and sets it to 2. For example, three calls in a row try an interstitial, then a rewarded
     * ad, then an interstitial. It returns false when the chosen ad was not loaded, and true when
     * it was shown or adType held any other value. The turn passes either way, and the ads shown
     * belong to the shared PLActivity.ads instance.
     */
    public boolean callAd() {
        boolean callAd = true;
        if (adType == 1) { //Reward
            callAd = PLActivity.ads.showReward();
            adType = 2;
        } else if (adType == 2) {//Inter
            callAd = PLActivity.ads.showInterstitial();
            adType = 1;
        }
        return callAd;
    }

    /**
     * True only means show was called. Whether the user earned a reward is reported later through
     * the listener.
     */
    public boolean showReward() {
        if (mRewardedAd != null) {
            mRewardedAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    Log.d(TAG, "The user earned the reward.");
                    int rewardAmount = rewardItem.getAmount();
                    String rewardType = rewardItem.getType();
                }
            });
            return true;
        } else {
            Log.d(TAG, "The rewarded ad wasn't ready yet.");
            return false;
        }
    }

    /**
     * Inflates ad_leave without a parent, so the caller must attach the returned view. Its AdView
     * gets a new request on every call.
     */
    public View loadNative(Activity activity) {
        final LayoutInflater layInflater = LayoutInflater.from(activity);
        final View view = layInflater.inflate(R.layout.ad_leave, null);
        final AdView av = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        av.loadAd(adRequest);
        return view;
    }


    /**
     * Log tag for every message in this class except the interstitial content callbacks, which log
     * under the literal "TAG".
     */
    private final String TAG = "MainActivity";


    /**
     * An interstitial that is dismissed or fails to show is cleared and replaced by a new load.
     */
    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Reads the unit id from Data.interAdId. On failure it only logs and clears the field,
        // with no retry.
        InterstitialAd.load(activity, Data.interAdId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                Log.i(TAG, "onAdLoaded");

                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                        loadInterstitialAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad failed to show.");
                        loadInterstitialAd();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.i(TAG, loadAdError.getMessage());
                mInterstitialAd = null;
            }
        });
    }

    /**
     * Shows nothing and returns false while no interstitial is loaded.
     */
    public boolean showInterstitial() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(activity);
            return true;
        } else {
            return false;
        }
    }
}
