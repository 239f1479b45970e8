package com.galvalio.bp;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.galvalio.bp.business.account.AccountApi;
import com.galvalio.bp.business.account.model.BpAccountModel;
import com.galvalio.bp.business.account.service.AccountManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Base of the tests: the app as it starts, pointed at the stub server. */
@RunWith(AppTestRunner.class)
@Config(application = StubbedApplication.class)
public abstract class AppTestCase {

    protected static StubServer server() {
        return StubbedApplication.server();
    }

    /** The stub server's account: phone, password, storeId, version, messages... */
    protected static JsonObject account() {
        return server().state.getAsJsonObject("account");
    }

    /** The account's message with this mailInboxId; fails if there is none. */
    protected static JsonObject message(String id) {
        for (JsonElement e : account().getAsJsonArray("messages")) {
            if (id.equals(e.getAsJsonObject().get("mailInboxId").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(id);
    }

    /** The app's string resource. */
    protected static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Runs the main looper until {@code done} holds, 10 s at most: replies of the stub server and
     * delayed posts arrive on it, with the fake clock following real time.
     */
    public static boolean idleUntil(BooleanSupplier done) {
        return idleUntil(done, 10_000);
    }

    /**
     * Runs the main looper until {@code done} holds or {@code millis} have passed. A task at a time,
     * the clock a millisecond on after each: a view that posts itself again at once (the refresh
     * headers' animations) can't hold the loop.
     */
    public static boolean idleUntil(BooleanSupplier done, long millis) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            for (int i = 0; i < 2000 && !looper.isIdle(); i++) {
                looper.runOneTask();
                ShadowSystemClock.advanceBy(Duration.ofMillis(1));
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Opens the screen as the app would and lets its first requests come back. */
    protected static Activity start(Class<? extends Activity> type, Intent intent) {
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idleUntil(() -> false, 300);
        return activity;
    }

    /** The screen that {@code from} (or the app) asked to open next. */
    protected static Intent next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(intent);
        return intent;
    }

    protected void login() {
        JsonObject account = account();
        final String[] failure = {null};
        final boolean[] done = {false};
        AccountManager.getInstance().login(account.get("phone").getAsString(), account.get("password").getAsString(),
                new AccountApi.ResultCallback<BpAccountModel>() {
                    @Override
                    public void onSuccess(BpAccountModel result) {
                        done[0] = true;
                    }

                    @Override
                    public void onFailure(String reason) {
                        failure[0] = reason;
                        done[0] = true;
                    }
                });
        if (!idleUntil(() -> done[0]) || failure[0] != null || !AccountManager.getInstance().isLoggedIn()) {
            throw new AssertionError("login failed: " + failure[0]);
        }
    }
}
