/*
 * One Handler bound to the main looper carries toasts asked for from other threads and any delayed
 * tasks, while calls already on the main thread show the toast at once.
 */
package com.mirero.base.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.mirero.base.app.AppContext;

/**
 * Short toasts, shown on the main thread whatever thread asks.
 */
public class ToastUtils {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void show(int resId) {
        show(AppContext.getContext().getString(resId));
    }

    public static void show(String text) {
        // Null or empty text shows nothing.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Comparing loopers detects the main thread, where the toast is shown synchronously
        // instead of queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new ToastTask(text).run();
        } else {
            handler.post(new ToastTask(text));
        }
    }

    /**
     * The showToast overloads only delegate to show.
     */
    public static void showToast(int resId) {
        show(resId);
    }

    public static void showToast(String text) {
        show(text);
    }

    /**
     * Runs the task on the main thread after the delay.
     */
    public static void postDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    static class ToastTask implements Runnable {
        final String text;

        ToastTask(String text) {
            this.text = text;
        }

        @Override
        public void run() {
            // The context is read when the task runs, so a posted task uses whatever AppContext
            // holds at that time.
            Toast.makeText(AppContext.getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }
}
