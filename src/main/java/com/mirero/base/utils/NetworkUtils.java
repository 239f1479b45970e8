/*
 * Reports whether the device is online, using the application context held by AppContext.
 */
package com.mirero.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mirero.base.app.AppContext;

public class NetworkUtils {

    /**
     * True when the device has an active, connected network.
     */
    public static boolean isNetworkAvailable() {
        Context context = AppContext.getContext();
        // Without an application context yet, the answer is offline rather than a crash.
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network, or one that is not yet connected, counts as unavailable.
        return info != null && info.isConnected();
    }

    /**
     * Same as isNetworkAvailable.
     */
    public static boolean isConnected() {
        return isNetworkAvailable();
    }
}
