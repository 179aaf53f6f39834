/*
 * Stand-in for Play Core (not served by the registries this project can reach): an app store that
 * answers on the main thread; reviews succeed and no update is available unless a test says so.
 */
package com.google.android.play.core.install.model;

public class UpdateAvailability {
    public static final int UNKNOWN = 0;
    public static final int UPDATE_NOT_AVAILABLE = 1;
    public static final int UPDATE_AVAILABLE = 2;
}
