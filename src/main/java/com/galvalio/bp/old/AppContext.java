package com.galvalio.bp.old;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.Volley;
import com.galvalio.bp.base.config.AppConfig;
import com.galvalio.bp.business.account.service.AccountManager;
import com.galvalio.bp.old.xgpush.XGPushRegistrar;
import com.tencent.android.tpush.XGPushManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 应用全局上下文: the application context, the shared Volley queue, the current activity and the
 * badge / unread state of the menus.
 */
public class AppContext {

    static Context context;
    private static AppContext instance;
    private static WeakReference<Activity> currentActivity;

    private RequestQueue requestQueue;
    private final Map<Integer, Boolean> badgeStates = new HashMap<Integer, Boolean>();
    private final Map<Integer, Boolean> unreadStates = new HashMap<Integer, Boolean>();

    private AppContext() {
    }

    /**
     * Keeps the application context and installs the push callback, so pushes reach
     * PushNotifyCallback.
     */
    public static void init(Application application) {
        context = application.getApplicationContext();
        XGPushManager.setNotifactionCallback(new PushNotifyCallback(getInstance()));
    }

    public static synchronized AppContext getInstance() {
        if (instance == null) {
            instance = new AppContext();
        }
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * The activity last resumed, or null when none is alive.
     */
    public static Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    static void setCurrentActivity(Activity activity) {
        currentActivity = activity == null ? null : new WeakReference<Activity>(activity);
    }

    /**
     * The Volley queue every old request runs on, created on first use.
     */
    public synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        return requestQueue;
    }

    public void updateBadgeState(int menuId, boolean show) {
        badgeStates.put(menuId, show);
    }

    public void updateUnreadState(int id, boolean unread) {
        unreadStates.put(id, unread);
    }

    /**
     * Binds the push account to the logged-in user.
     */
    public void setUserId(String userId) {
        if (context != null && userId != null && userId.length() > 0) {
            XGPushRegistrar.getInstance(context).registerAccount(userId);
        }
    }

    public boolean isLoggedIn() {
        return AccountManager.getInstance().isLoggedIn();
    }

    /**
     * Logs the account out (the stored account and UserSession) and forgets the user's state.
     */
    public void logout() {
        AccountManager.getInstance().logout();
        reset();
    }

    /**
     * Forgets the user's state: badges, unread marks and queued requests.
     */
    public void reset() {
        badgeStates.clear();
        unreadStates.clear();
        if (requestQueue != null) {
            requestQueue.cancelAll(new CancelAllFilter());
        }
    }

    /**
     * Volley's own logging follows the debug mode.
     */
    public void initLogSwitch() {
        VolleyLog.DEBUG = AppConfig.isDebugMode();
    }

    /**
     * In debug mode the GPU overdraw is shown (the hwui debug property; ignored where it may not be
     * set).
     */
    public void initOverdrawSwitch() {
        if (AppConfig.isDebugMode()) {
            try {
                Class.forName("android.os.SystemProperties")
                        .getMethod("set", String.class, String.class)
                        .invoke(null, "debug.hwui.overdraw", "show");
            } catch (Exception e) {
                // not allowed on this device
            }
        }
    }

    private static final class CancelAllFilter implements RequestQueue.RequestFilter {
        @Override
        public boolean apply(com.android.volley.Request<?> request) {
            return true;
        }
    }
}
