/*
 * Schedules a Runnable for a view's next animation frame using View.postOnAnimation, available
 * from API 16.
 */
package com.handmark.pulltorefresh.library;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class PostOnAnimationHelper {
    public static void post(View view, Runnable runnable) {
      view.postOnAnimation(runnable);
    }
}
