/*
 * Robolectric tests for three libraries the app sets up at start: the crash SDK, the image loader
 * and the pull-to-refresh list. The crash test releases and re-inits the SDK singleton, hands a
 * throwable to the default uncaught-exception handler and reads the JSON crash file that results.
 * It then calls start() and checks that the stub server received that same record zipped under the
 * app key and that the file was removed. The image test checks the order of decodeSized's
 * callbacks: on a miss, null at once and then the bitmap; on a memory hit, a single call with the
 * same bitmap. The list test drives a RefreshableListView with synthetic drags whose posted work
 * is run by idling the main looper.
 */
package com.mirero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galvalio.bp.AppTestCase;
import com.galvalio.bp.old.PlatformApplication;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.RefreshableListView;
import com.mirero.crashsdk.core.UncaughtHandler;
import com.mirero.crashsdk.pub.CrashConfigure;
import com.mirero.crashsdk.pub.CrashManager;
import com.mirero.image.ImageLoader;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import stubserver.StubServer;

/** The crash SDK, the image loader and the pull-to-refresh list. */
public class LibsJobsTest extends AppTestCase {

    @Test
    public void aCrashIsCapturedAndUploadedWhenTheReportThreadStartsAgain() throws Exception {
        CrashManager sdk = CrashManager.getInstance();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue("the app's start installs the crash handler", handler instanceof UncaughtHandler);
        // Configure and context are taken from the running SDK, so init after release restarts it
        // with the app's own settings.
        CrashConfigure configure = sdk.getConfigure();
        Context context = sdk.getContext();
        // The process is gone (no report thread) and starts again: the crash is caught before start().
        sdk.release();
        sdk.init(context, configure);
        // The handler is called directly with a made-up thread, so nothing is really thrown and
        // the test process keeps running.
        handler.uncaughtException(new Thread("worker"), new IllegalStateException("boom in worker"));

        File crashDir = new File(context.getFilesDir(), "crashsdk/crash");
        File[] files = crashDir.listFiles();
        // Exactly one file is expected, so a crash file left over in this directory would fail the
        // test.
        assertEquals(1, files.length);
        assertTrue(files[0].getName().startsWith("java_crash_"));
        JSONObject crash;
        try (FileInputStream in = new FileInputStream(files[0])) {
            crash = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
        }
        // The dump field is Base64 of UTF-8 text, and it must hold the exception's class and
        // message plus a dumpkey= marker.
        String dump = new String(Base64.decode(crash.getString("dump"), Base64.DEFAULT), "UTF-8");
        assertTrue(dump.contains("IllegalStateException: boom in worker"));
        assertTrue(dump.contains("dumpkey="));
        assertNotNull(crash.getJSONObject("appInfo").getString("appId"));

        // The count is taken first, so the new upload is found at index before even if the stub
        // server already holds earlier uploads.
        int before = server().received("/crash/upload").size();
        sdk.start();
        // Both conditions must hold: the upload has arrived and the crash directory is empty
        // again, so the file was deleted after sending.
        assertTrue(idleUntil(() -> server().received("/crash/upload").size() > before && crashDir.listFiles().length == 0));
        StubServer.Request upload = server().received("/crash/upload").get(before);
        assertEquals(configure.getAppKey(), upload.param("appKey"));
        // The CrashLogFile part is a zip whose first entry is named after the crash file.
        ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(upload.files.get("CrashLogFile")));
        ZipEntry entry = zip.getNextEntry();
        assertEquals(files[0].getName(), entry.getName());
        // Both sides pass through JSONObject, so only keys, values and key order count, not the
        // file's formatting.
        assertEquals(crash.toString(), new JSONObject(new String(zip.readAllBytes(), "UTF-8")).toString());
    }

    @Test
    public void theImageLoaderDecodesALocalPictureToTheRequestedSize() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
        // A 400 by 200 source asked for at 100 by 100 is expected as 100 by 50: the aspect ratio
        // is kept and the width fills the bound, a quarter of 400.
        Bitmap source = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // PNG is lossless and ignores the quality value, so each pixel stays exactly
            // Color.BLUE.
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageLoader loader = PlatformApplication.getImageLoader();

        List<Bitmap> bitmaps = new ArrayList<>();
        List<Boolean> immediate = new ArrayList<>();
        loader.decodeSized(picture.getPath(), (bitmap, isImmediate) -> {
            bitmaps.add(bitmap);
            immediate.add(isImmediate);
        }, 100, 100);
        assertTrue(idleUntil(() -> bitmaps.size() == 2));
        assertNull("a miss first gets null at once", bitmaps.get(0));
        assertTrue(immediate.get(0));
        Bitmap decoded = bitmaps.get(1);
        assertEquals(100, decoded.getWidth());
        assertEquals(50, decoded.getHeight());
        // (50, 25) is the centre of the 100 by 50 result.
        assertEquals(Color.BLUE, decoded.getPixel(50, 25));

        // The same picture at the same size is a memory hit: one call, at once.
        List<Bitmap> again = new ArrayList<>();
        loader.decodeSized(picture.getPath(), (bitmap, isImmediate) -> again.add(bitmap), 100, 100);
        assertEquals(1, again.size());
        // Identity, not equality: the hit must return the very bitmap the first decode produced.
        assertTrue(again.get(0) == decoded);

        // A missing file ends with null.
        List<Bitmap> missing = new ArrayList<>();
        loader.decodeSized(picture.getPath() + ".gone", (bitmap, isImmediate) -> missing.add(bitmap), 100, 100);
        // A missing file still gives two calls, and the second, final one carries null.
        assertTrue(idleUntil(() -> missing.size() == 2));
        assertNull(missing.get(1));
    }

    @Test
    public void aPulledListRefreshesAndCompletes() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RefreshableListView list = new RefreshableListView(activity);
        activity.setContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"a", "b", "c"}));
        list.setMode(PullToRefreshBase.Mode.BOTH);
        List<String> calls = new ArrayList<>();
        list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                calls.add("down");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                calls.add("up");
            }
        });
        // Running the main looper lays the list out first; without child views the list cannot
        // report that it is at its first row.
        shadowOf(Looper.getMainLooper()).idle();

        // A 350 px downward drag starting at the first row, enough to trigger pull-down.
        drag(list, 100, 450);
        assertEquals(List.of("down"), calls);
        assertTrue(list.isRefreshing());
        // While refreshing, the loading layout sits inside the list, as its first row.
        View inListHeader = ((ViewGroup) list.getRefreshableView().getChildAt(0)).getChildAt(0);
        assertEquals(View.VISIBLE, inListHeader.getVisibility());

        list.onRefreshComplete();
        assertTrue(idleUntil(() -> list.getScrollY() == 0));
        assertFalse(list.isRefreshing());
        assertEquals(View.GONE, inListHeader.getVisibility());

        // With only three rows the list shows both ends at once, so this 350 px upward drag
        // triggers pull-up.
        drag(list, 400, 50);
        assertEquals(List.of("down", "up"), calls);
        list.onRefreshComplete();
        assertTrue(idleUntil(() -> list.getScrollY() == 0));

        // A short pull springs back; a disabled list does not refresh.
        drag(list, 100, 150);
        list.setMode(PullToRefreshBase.Mode.DISABLED);
        drag(list, 100, 450);
        assertEquals(2, calls.size());
        assertFalse(list.isRefreshing());
    }

    /** A finger's drag on the view from fromY to toY, in steps. */
    private static void drag(View view, float fromY, float toY) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        for (int i = 1; i <= 5; i++) {
            // Five evenly spaced moves; for 100 to 450 they reach y = 170, 240, 310, 380 and 450.
            float y = fromY + (toY - fromY) * i / 5;
            // Each move shares the down time and comes 10 ms after the previous one; the up
            // follows at 60 ms.
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP, 50, toY, 0));
        // Posted work such as smooth scrolls and refresh callbacks runs here, before the caller's
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
