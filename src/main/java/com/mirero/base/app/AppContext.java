package com.mirero.base.app;

import android.content.Context;

/**
 * Holds the application context for code that has no context of its own. BaseLibrary.init sets it.
 */
public class AppContext {

    static Context context;

    public static Context getContext() {
        return context;
    }
}
