/*
 * Passes the spring layout's hooks to the WhaleSpringAnimationView header: pulling sets its pull
 * progress, reset resets it, and refreshing starts it.
 */
package com.handmark.pulltorefresh.library;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

@SuppressLint("ViewConstructor")
public class WhaleLoadingLayout extends SpringLoadingLayout {

	public WhaleLoadingLayout(Context context, PullToRefreshBase.Mode mode, TypedArray attrs) {
		super(context, mode, attrs);
	}

	@Override
	public void onLoadingDrawableSet(Drawable imageDrawable) {
		// NO-OP
	}

	@Override
	public void onPullYImpl(float scaleOfLayout) {
    // A scaleOfLayout of 0.5 gives (175 − 50) / 2 = 62.5 and 1.0 gives 150. Below about 0.143 the
    // result would be negative, so it is clamped to 0.
    float progress = Math.max((scaleOfLayout * 350 - 50) / 2, 0);
    headerView.setPullY(progress);
	}

	@Override
	public void resetImpl(boolean doScroll) {
	  headerView.reset(doScroll);
	}

	@Override
	public void pullToRefreshImpl() {
		// NO-OP
	}

	@Override
	public void refreshingImpl() {
	  headerView.startRefreshing();
	}

	@Override
	public void releaseToRefreshImpl() {
		// NO-OP
	}
}
