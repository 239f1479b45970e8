package com.mirero.base.app;

import android.content.Context;

/**
 * Start-up of the base library; the application calls init once in onCreate.
 */
public class BaseLibrary {

    public static void init(Context context) {
        AppContext.context = context.getApplicationContext();
    }
}
