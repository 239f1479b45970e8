package com.galvalio.bp.old.util;

import android.content.Context;

import com.galvalio.bp.old.AppContext;

/**
 * Tells how a push may open its screen.
 */
public class PushSwitchChecker {

    /**
     * True while one of the app's activities is alive, so the screen can open straight on top of
     * it; false when the app must be started over first.
     */
    public static boolean hasLiveActivity(Context context) {
        return context != null && AppContext.getCurrentActivity() != null;
    }
}
