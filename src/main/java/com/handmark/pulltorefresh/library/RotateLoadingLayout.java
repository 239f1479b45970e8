package com.handmark.pulltorefresh.library;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * This allows you to create a load layout that uses an ImageView to show a rotating image. The drawable is pro-rated nicely based on the
 * overscroll.
 */
@SuppressLint("ViewConstructor")
public class RotateLoadingLayout extends d {

	private final Matrix matrix;

	private final Animation rotateAnimation;
	private float pivotX;
	private float pivotY;

	public RotateLoadingLayout(Context context, PullToRefreshBase.Mode mode, TypedArray attrs) {
		super(context, mode, attrs);

		b.setScaleType(ImageView.ScaleType.MATRIX);

		matrix = new Matrix();
		b.setImageMatrix(matrix);

		rotateAnimation = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setInterpolator(a);
		rotateAnimation.setDuration(1200);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		rotateAnimation.setRepeatMode(Animation.RESTART);
	}

	@Override
	public void a(Drawable imageDrawable) {
		if(imageDrawable!=null){
			pivotX = imageDrawable.getIntrinsicWidth() / 2f;
			pivotY = imageDrawable.getIntrinsicHeight() / 2f;
		}
	}

	@Override
	protected void b(float scaleOfLayout) {
		matrix.setRotate(90 * scaleOfLayout, pivotX, pivotY);
		b.setImageMatrix(matrix);
	}

	@Override
	protected void b(boolean doScroll) {
		b.clearAnimation();
		resetMatrix();
	}

	@Override
	protected void d() {
		// NO-OP
	}

	@Override
	protected void e() {
		b.startAnimation(rotateAnimation);
	}

	@Override
	protected void f() {
		// NO-OP
	}

	@Override
	protected int getDefaultBottomDrawableResId() {
		return i.c_2.refreshable_widget_default_rotate;
	}

	@Override
	protected int getDefaultTopDrawableResId() {
		return i.c_2.refreshable_widget_default_rotate;
	}

	private void resetMatrix() {
		if (null != matrix) {
			matrix.reset();
			b.setImageMatrix(matrix);
		}
	}
}
