/*
 * Gathers device facts for crash reports; the two network queries share getActiveNetwork, which
 * turns a missing context, a missing service or a system error into null, so neither query throws
 * in those cases.
 */
package com.mirero.crashsdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * Device facts for the reports: network, screen size and language.
 */
public class DeviceUtil {

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * @return the connected network's type name ("WIFI", "MOBILE", ...), or "none"
     */
    public static String getNetworkType(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        // A network that exists but is not connected also reports "none".
        if (info == null || !info.isConnected()) {
            return "none";
        }
        return info.getTypeName();
    }

    public static int getScreenWidth(Context context) {
        // Pixels come from the context's display metrics; unlike getLanguage, a null context is
        // not handled here.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /**
     * @return the language of the context's locale (the default locale without a context), e.g. "zh"
     */
    public static String getLanguage(Context context) {
        Locale locale = context == null ? Locale.getDefault()
                : context.getResources().getConfiguration().locale;
        // A null configuration locale also falls back to the default locale's language.
        return locale == null ? Locale.getDefault().getLanguage() : locale.getLanguage();
    }

    private static NetworkInfo getActiveNetwork(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A null ConnectivityManager yields null, the same as having no active network.
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            // Any failure, such as a missing network-state permission, reads as no network.
            return null;
        }
    }
}
