package com.handmark.pulltorefresh.library;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(16)
public class PostOnAnimationHelper {
    public static void post(View view, Runnable runnable) {
      view.postOnAnimation(runnable);
    }
}
