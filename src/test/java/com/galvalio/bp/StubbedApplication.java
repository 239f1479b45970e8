package com.galvalio.bp;

import android.content.Context;

import com.galvalio.bp.base.config.EnvironmentType;
import com.galvalio.bp.business.account.service.AccountManager;
import com.galvalio.bp.common.data.BpPreferences;
import com.galvalio.bp.old.PlatformApplication;
import com.galvalio.bp.old.UserSession;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.lang.reflect.Field;

import stubserver.StubServer;

/**
 * The host's part of a run: starts the stub server once and points the app's Dynamic environment
 * (the setting that HostConfigHandler writes) at it before the app itself starts.
 */
public class StubbedApplication extends PlatformApplication {

    private static StubServer server;

    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = new StubServer().start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** The stub server given by -Dstub.url (one started by the README's command), else its own. */
    @Override
    public void onCreate() {
        String url = System.getProperty("stub.url", "");
        if (url.isEmpty()) {
            url = server().url();
        }
        getSharedPreferences("bp_prefs", Context.MODE_PRIVATE).edit()
                .putInt("bp_environment_type", EnvironmentType.Dynamic.ordinal())
                .putString("bp_environment_base_api_url", url)
                .putString("bp_environment_base_h5_url", url)
                .commit();
        forgetProcessState();
        super.onCreate();
    }

    /**
     * Each test builds the app anew in one JVM, where a real start comes with a new process: the
     * process-wide instances the app keeps (Picasso's, the cached preferences, the account and the
     * user session) are dropped first.
     */
    private static void forgetProcessState() {
        try {
            clear(Picasso.class, "singleton");
            clear(BpPreferences.class, "prefs");
            clear(AccountManager.class, "instance");
            clear(UserSession.class, "instance");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void clear(Class<?> type, String field) throws ReflectiveOperationException {
        Field instance = type.getDeclaredField(field);
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
