/*
 * Stand-in for Tencent XG push's com.tencent.android.tpush.XGPushNotifactionCallback (the XG SDK is not
 * served; the misspelling is the SDK's own).
 */
package com.tencent.android.tpush;

public interface XGPushNotifactionCallback {

    void handleNotify(XGNotifaction notifaction);
}
