/*
 * Stand-in for Play Core (not served by the registries this project can reach): an app store that
 * answers on the main thread; reviews succeed and no update is available unless a test says so.
 */
package com.google.android.play.core.appupdate;

import android.content.Context;

import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;

public class AppUpdateManagerFactory {

    private static int updateAvailability = UpdateAvailability.UPDATE_NOT_AVAILABLE;

    public static AppUpdateManager create(Context context) {
        return () -> new Task<>(new AppUpdateInfo(updateAvailability));
    }

    /**
     * Only tests call this, to have the store report a newer version.
     */
    public static void setUpdateAvailability(int availability) {
        updateAvailability = availability;
    }
}
