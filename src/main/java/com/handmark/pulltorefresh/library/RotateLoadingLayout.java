/*
 * Turns the header image with a matrix in proportion to the pull and spins it without end while
 * refreshing. onLoadingDrawableSet records the drawable's centre as the pivot, onPullYImpl rotates
 * around that pivot, refreshingImpl starts the endless rotation, and resetImpl clears both the
 * animation and the matrix.
 */
package com.handmark.pulltorefresh.library;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.galvalio.bp.R;

/**
 * This allows you to create a load layout that uses an ImageView to show a rotating image. The drawable is pro-rated nicely based on the
 * overscroll.
 */
@SuppressLint("ViewConstructor")
public class RotateLoadingLayout extends DefaultLoadingLayout {

	private final Matrix matrix;

	private final Animation rotateAnimation;
	private float pivotX;
	private float pivotY;

	public RotateLoadingLayout(Context context, PullToRefreshBase.Mode mode, TypedArray attrs) {
		super(context, mode, attrs);

		// The MATRIX scale type is required for setImageMatrix to affect how the image is drawn.
		mHeaderImage.setScaleType(ImageView.ScaleType.MATRIX);

		matrix = new Matrix();
		mHeaderImage.setImageMatrix(matrix);

		// Two full turns around the view's centre every 1200 ms, restarting from 0 until resetImpl
		// calls clearAnimation.
		rotateAnimation = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setInterpolator(ANIMATION_INTERPOLATOR);
		rotateAnimation.setDuration(1200);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		rotateAnimation.setRepeatMode(Animation.RESTART);
	}

	@Override
	public void onLoadingDrawableSet(Drawable imageDrawable) {
		if(imageDrawable!=null){
			// For a 48×48 drawable the pivot is (24, 24). A null drawable keeps the previous
			// pivot, which starts at (0, 0).
			pivotX = imageDrawable.getIntrinsicWidth() / 2f;
			pivotY = imageDrawable.getIntrinsicHeight() / 2f;
		}
	}

	@Override
	protected void onPullYImpl(float scaleOfLayout) {
		// A scaleOfLayout of 0.5 gives 45 degrees and 1.0 gives 90 degrees, around the drawable's
		// centre.
		matrix.setRotate(90 * scaleOfLayout, pivotX, pivotY);
		mHeaderImage.setImageMatrix(matrix);
	}

	@Override
	protected void resetImpl(boolean doScroll) {
		mHeaderImage.clearAnimation();
		resetMatrix();
	}

	@Override
	protected void pullToRefreshImpl() {
		// NO-OP
	}

	@Override
	protected void refreshingImpl() {
		mHeaderImage.startAnimation(rotateAnimation);
	}

	@Override
	protected void releaseToRefreshImpl() {
		// NO-OP
	}

	@Override
	protected int getDefaultBottomDrawableResId() {
		return R.drawable.refreshable_widget_default_rotate;
	}

	@Override
	protected int getDefaultTopDrawableResId() {
		return R.drawable.refreshable_widget_default_rotate;
	}

	private void resetMatrix() {
		// matrix can be null only if this runs before the constructor body assigns it, which can
		// happen only during superclass construction.
		if (null != matrix) {
			matrix.reset();
			mHeaderImage.setImageMatrix(matrix);
		}
	}
}
