package com.mirero.log;

import android.util.Log;

/**
 * Log output of the mirero libraries, under one tag.
 */
public class WdLog {

    private static final String TAG = "WdLog";

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
