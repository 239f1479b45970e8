package com.galvalio.bp;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.galvalio.bp.business.account.AccountApi;
import com.galvalio.bp.business.account.model.BpAccountModel;
import com.galvalio.bp.business.account.service.AccountManager;
import com.galvalio.bp.old.AppContext;
import com.galvalio.bp.old.qrcode.ScannerFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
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

    /**
     * The old screens' Volley queue outlives a test: a reply still on its way would be handed to
     * the next test's main looper before that test's app exists. Cancelled requests are dropped.
     */
    @After
    public void dropPendingRequests() {
        AppContext.getInstance().getRequestQueue().cancelAll(request -> true);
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

    /**
     * Shows the scanner screen's camera a code: its preview surface is made as the window would make
     * it, then the camera that the screen opened hands over one preview frame (NV21, the camera's
     * preview size) with {@code text} as a QR code in it, or a blank one when {@code text} is null.
     */
    protected static Camera scan(FragmentActivity scanner, String text) throws WriterException {
        Fragment fragment = null;
        for (Fragment f : scanner.getSupportFragmentManager().getFragments()) {
            fragment = f instanceof ScannerFragment ? f : fragment;
        }
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) fragment.getView()).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        Camera camera = ReflectionHelpers.getField(fragment, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        Arrays.fill(frame, 0, size.width * size.height, (byte) 255);
        if (text != null) {
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
            for (int y = 0; y < 200; y++) {
                for (int x = 0; x < 200; x++) {
                    frame[y * size.width + x] = code.get(x, y) ? 0 : (byte) 255;
                }
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        return camera;
    }
}
