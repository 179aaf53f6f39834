/*
 * Stand-in for Play Core (not served by the registries this project can reach): an app store that
 * answers on the main thread; reviews succeed and no update is available unless a test says so.
 */
package com.google.android.play.core.appupdate;

import com.google.android.play.core.tasks.Task;

public interface AppUpdateManager {
    Task<AppUpdateInfo> getAppUpdateInfo();
}
