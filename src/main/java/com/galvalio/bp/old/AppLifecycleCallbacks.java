/*
 * Tracks the app's activities: start and stop keep PlatformApplication.startedCount, while create,
 * resume and destroy keep the current activity in AppContext.
 */
package com.galvalio.bp.old;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the started activities of the app and keeps the current one in AppContext.
 */
class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    final PlatformApplication application;

    AppLifecycleCallbacks(PlatformApplication application) {
        this.application = application;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        AppContext.setCurrentActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Android pairs each start with a stop, so the count is the number of started activities;
        // 0 means none is visible.
        application.startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AppContext.setCurrentActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        application.startedCount--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the dying activity is still the current one; a newer activity set by
        // its own create or resume is kept.
        if (AppContext.getCurrentActivity() == activity) {
            AppContext.setCurrentActivity(null);
        }
    }
}
