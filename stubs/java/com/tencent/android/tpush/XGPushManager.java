/*
 * Stand-in for Tencent XG push's com.tencent.android.tpush.XGPushManager (the XG SDK is not served).
 * Plain stand-in: nothing reaches Tencent's servers. It keeps the registered account and the
 * notification callback, so a notification handed to it with notify(...) reaches the app's callback.
 */
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushManager {

    private static XGPushNotifactionCallback notifactionCallback;
    private static String account;

    public static void registerPush(Context context, String account) {
        registerPush(context, account, null);
    }

    /** Registers the account; the callback gets a local device token at once. */
    public static void registerPush(Context context, String account, XGIOperateCallback callback) {
        XGPushManager.account = account;
        if (callback != null) {
            callback.onSuccess(context.getPackageName() + ":" + account, 0);
        }
    }

    public static void setNotifactionCallback(XGPushNotifactionCallback callback) {
        notifactionCallback = callback;
    }

    /** Stand-in only: hands an arrived notification to the registered callback, if any. */
    public static boolean notify(String title, String content, String customContent) {
        XGPushNotifactionCallback callback = notifactionCallback;
        if (callback == null) {
            return false;
        }
        callback.handleNotify(new XGNotifaction(title, content, customContent));
        return true;
    }

    /** Stand-in only: the account last registered, or null. */
    public static String getRegisteredAccount() {
        return account;
    }
}
