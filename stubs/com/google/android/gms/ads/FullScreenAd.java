/*
 * Stand-in for Google Mobile Ads (not served by the registries this project can reach): no ads are
 * fetched; loads succeed on the main thread and shown ads run their callbacks at once.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

/**
 * What the interstitial, rewarded and app-open stand-ins share: a load that succeeds on the main
 * thread, and a show that runs the content callbacks at once.
 */
public abstract class FullScreenAd {

    private FullScreenContentCallback callback;

    protected static <T> void loaded(Consumer<T> onLoaded, T ad) {
        new Handler(Looper.getMainLooper()).post(() -> onLoaded.accept(ad));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    protected void show(Runnable whileShown) {
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
        }
        whileShown.run();
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
    }
}
