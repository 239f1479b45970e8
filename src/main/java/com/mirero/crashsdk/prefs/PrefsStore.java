/*
 * Keeps the SDK's string and boolean settings in a private preferences file, reopening it through
 * CrashManager's current context on every call instead of caching it.
 */
package com.mirero.crashsdk.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.mirero.crashsdk.pub.CrashManager;

/**
 * The SDK's own SharedPreferences, opened on the context CrashManager.init stored. Before that (or
 * after release) reads give the default and writes are dropped.
 */
public class PrefsStore {

    private static final String PREFS_NAME = "crashsdk_prefs";

    /**
     * Eagerly created singleton that holds no state, so all data lives in the preferences file.
     */
    private static final PrefsStore INSTANCE = new PrefsStore();

    private PrefsStore() {
    }

    public static PrefsStore getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        Context context = CrashManager.getInstance().getContext();
        if (context == null) {
            return null;
        }
        // MODE_PRIVATE keeps the file readable only by this app.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            // commit writes synchronously, so the value is on disk when this returns, at the cost
            // of blocking the calling thread.
            prefs.edit().putString(key, value).commit();
        }
    }

    public String getString(String key, String defValue) {
        SharedPreferences prefs = prefs();
        return prefs == null ? defValue : prefs.getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            // Also committed synchronously.
            prefs.edit().putBoolean(key, value).commit();
        }
    }

    public boolean getBoolean(String key, boolean defValue) {
        SharedPreferences prefs = prefs();
        return prefs == null ? defValue : prefs.getBoolean(key, defValue);
    }
}
