/*
 * Stand-in for Google Mobile Ads (not served by the registries this project can reach): no ads are
 * fetched; loads succeed on the main thread and shown ads run their callbacks at once.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
