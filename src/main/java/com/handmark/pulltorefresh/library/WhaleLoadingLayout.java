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
	public void a(Drawable imageDrawable) {
		// NO-OP
	}

	@Override
	public void b(float scaleOfLayout) {
    float progress = Math.max((scaleOfLayout * 350 - 50) / 2, 0);
    headerView.setPullY(progress);
	}

	@Override
	public void b(boolean doScroll) {
	  headerView.resetAnimation(doScroll);
	}

	@Override
	public void d() {
		// NO-OP
	}

	@Override
	public void e() {
	  headerView.startRefresh();
	}

	@Override
	public void f() {
		// NO-OP
	}
}
