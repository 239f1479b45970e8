package com.galvalio.bp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galvalio.bp.business.account.AccountApi;
import com.galvalio.bp.business.account.model.BpAccountModel;
import com.galvalio.bp.business.account.service.AccountManager;
import com.google.gson.JsonObject;

import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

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

    /** Runs the main looper until {@code done} holds (replies of the stub server and delayed posts arrive on it), 10 s at most. */
    public static boolean idleUntil(BooleanSupplier done) {
        return idleUntil(done, 10_000);
    }

    /** Runs the main looper until {@code done} holds or {@code millis} have passed. */
    public static boolean idleUntil(BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // the fake clock follows real time
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /**
     * Logs the seed account in through the app's own login path (AccountManager.login, as the login
     * screen does) and waits until the account is kept.
     */
    protected void login() {
        JsonObject account = server().state.getAsJsonObject("account");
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
