/*
 * Stand-in for Google Mobile Ads (not served by the registries this project can reach): no ads are
 * fetched; loads succeed on the main thread and shown ads run their callbacks at once.
 */
package com.google.android.gms.ads;

public class AdError {

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AdError{" + message + "}";
    }
}
