/*
 * Lazily created singleton that registers the device with the XG push service, either on its own
 * or bound to an account. It uses the context from the first getInstance call.
 */
package com.galvalio.bp.old.xgpush;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.android.tpush.XGPushManager;

public class XGPushRegistrar {

    private static volatile XGPushRegistrar instance;
    private Context context;

    private XGPushRegistrar(Context context) {
        this.context = context;
    }

    /**
     * Double-checked locking on a volatile field creates the instance once. Later calls return it
     * and ignore the context they pass.
     */
    public static XGPushRegistrar getInstance(Context context) {

        if (instance == null) {
            synchronized (XGPushRegistrar.class) {
                if (instance == null) {
                    instance = new XGPushRegistrar(context);
                }
            }
        }
        return instance;
    }

    /**
     * 注册设备
     */
    public void register() {
        if (context == null) {
            throw new IllegalArgumentException("the uuid or context can not bu null");
        }
        XGPushManager.registerPush(context, "*");
    }

    /**
     * 注册帐号
     */
    public void registerAccount(final String account) {

        // An empty or null account throws before any registration starts. The callback only logs
        // the result.
        if (TextUtils.isEmpty(account) || (context == null)) {
            throw new IllegalArgumentException("the uuid or context can not bu null");
        }
        XGPushManager.registerPush(context, account, new RegisterCallback(this));
    }
}
