/*
 * Wraps android.util.Log. debug and log write only in debug mode, while error always writes.
 */
package com.galvalio.bp.old.util;

import android.util.Log;

import com.galvalio.bp.base.config.AppConfig;

/**
 * Log output; debug lines only in debug mode.
 */
public class Logger {

    public static void debug(String tag, String msg) {
        if (AppConfig.isDebugMode()) {
            // String.valueOf turns a null message into "null" instead of passing null to Log.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
