package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Header that draws two circles: a growing pie slice while pulling, a separating pair on release,
 * and a swapping pair while refreshing.
 */
public class RefreshAnimationHeaderView extends View {
	private Paint paint;
	// 小圆半径
	private int smallRadius = 13;
	// 大圆半径
	private int bigRadius = 20;
	// 触发释放动画的下拉高度
	private int releaseHeight = 300;
	// 圆心
	private float centerX;
	private float centerY;
	// 当前下拉高度
	private float pullingHeight = 0;
	// 测量的宽高
	private int viewWidth;
	private int viewHeight;
	// 当前动画状态
	AnimationState state = AnimationState.NORMAL;
	// 刷新动画
	ValueAnimator refreshAnimator = null;
	// 释放动画
	ValueAnimator releaseAnimator = null;
	private boolean unusedFlag = true;
	// 当前可以进行release动画
	boolean canRelease = true;
	// 第一次调用时不启动刷新动画
	private boolean firstCall = true;
	// 释放动画偏移值
	int releaseOffset = 0;
	// 刷新的进度, 0 - 2*refreshSpacing
	float refreshProgress = 0;
	// 小圆球在进行刷新动画时的间距
	private int refreshSpacing = 17;
	// 大圆扇形的起始角度
	private int startAngle = -90;
	// 蓝色小圆
	private int blueColor = Color.argb(0xFF, 0x25, 0x77, 0xe5);
	// 粉色小圆
	private int pinkColor = Color.argb(0xFF, 0xf2, 0x46, 0x9a);

	enum AnimationState { // 当前的动画状态
		// 往下拉过程中
		NORMAL,
		// 释放过程中
		RELEASE,
		// 刷新中
		REFRESHING
	}

	public RefreshAnimationHeaderView(Context context) {
		this(context, null);
	}

	public RefreshAnimationHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
		initAnimators();
	}

	/**
	 * 画下拉
	 */
	private void drawPull(Canvas canvas) {
		// 去锯齿
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

		// 大圆
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(bigRadius);
		paint.setColor(blueColor);
		// The sweep grows with the pull: 150 out of releaseHeight=300 gives 180 degrees, starting at
		// startAngle=-90, straight up. With centerY=bigRadius, the box is 2 * bigRadius square from
		// the top edge.
		canvas.drawArc(
				new RectF(centerX - bigRadius, 0, centerX + bigRadius,
						centerY + bigRadius), startAngle, 360.0f
						* (pullingHeight / releaseHeight), true, paint);

		// 小圆
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(smallRadius);
		paint.setColor(pinkColor);
		canvas.drawCircle(centerX, centerY, smallRadius, paint);
	}

	/**
	 * 画刷新过程
	 */
	private void drawRefreshing(Canvas canvas, float progress) {
		// progress runs from 0 to 2 * refreshSpacing (34). Up to refreshSpacing, the pink circle
		// moves from centerX - refreshSpacing to centerX + refreshSpacing and the blue one the other
		// way. Past that they move back, so at 34 both are where they started and the repeat has no
		// jump.
		if (progress > refreshSpacing) {
			// 大圆
			paint.setStyle(Paint.Style.FILL);
			paint.setStrokeWidth(bigRadius);
			paint.setColor(blueColor);
			canvas.drawCircle(centerX - refreshSpacing + (progress - refreshSpacing)
					* 2, centerY, smallRadius, paint);

			// 小圆
			paint.setStyle(Paint.Style.FILL);
			paint.setStrokeWidth(smallRadius);
			paint.setColor(pinkColor);
			canvas.drawCircle(centerX + refreshSpacing
					- (progress - refreshSpacing) * 2, centerY, smallRadius, paint);
		} else {
			// 小圆
			paint.setStyle(Paint.Style.FILL);
			paint.setStrokeWidth(smallRadius);
			paint.setColor(pinkColor);
			canvas.drawCircle(centerX - refreshSpacing + progress * 2, centerY,
					smallRadius, paint);

			// 大圆
			paint.setStyle(Paint.Style.FILL);
			paint.setStrokeWidth(bigRadius);
			paint.setColor(blueColor);
			canvas.drawCircle(centerX + refreshSpacing - progress * 2, centerY,
					smallRadius, paint);
		}
	}

	/**
	 * 画释放过程
	 */
	private void drawRelease(Canvas canvas, int offset) {
		// 大圆
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(bigRadius);
		paint.setColor(blueColor);
		// offset runs from 0 to refreshSpacing. The blue circle moves right while its radius falls
		// linearly from bigRadius to smallRadius: 20 at 0, 16.5 at 8.5, 13 at 17. At refreshSpacing
		// the circles sit at centerX + refreshSpacing and centerX - refreshSpacing, the positions
		// refresh progress 0 starts from.
		canvas.drawCircle(
				centerX + offset,
				centerY,
				bigRadius
						- (bigRadius - smallRadius)
						* ((float) offset / (float) refreshSpacing), paint);

		// 小圆
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(smallRadius);
		paint.setColor(pinkColor);
		canvas.drawCircle(centerX - offset, centerY, smallRadius, paint);

	}

	private void initPaint() {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setAntiAlias(true);
	}

	private void initAnimators() {
		// 初始化释放动画
		releaseAnimator = ValueAnimator.ofInt(0, refreshSpacing);
		releaseAnimator.setDuration(800L);
		releaseAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
		releaseAnimator.addListener(new ReleaseAnimatorListener(this));
		// releaseOffsetUpdateListener is declared below, but all field initializers run before the
		// constructor body calls initAnimators(), so it is already set here.
		releaseAnimator.addUpdateListener(releaseOffsetUpdateListener);

		// 初始化刷新动画
		refreshAnimator = ValueAnimator.ofFloat(0.0F, refreshSpacing * 2);
		refreshAnimator.setDuration(1000L);
		refreshAnimator.setRepeatCount(ValueAnimator.INFINITE);
		refreshAnimator.setRepeatMode(ValueAnimator.RESTART);
		refreshAnimator.setInterpolator(new LinearInterpolator());
		refreshAnimator.addUpdateListener(new RefreshingProgressUpdateListener(this));
		refreshAnimator.addListener(new RefreshingAnimatorListener(this));
	}

	/**
	 * A pending release takes precedence. Otherwise the first call only clears firstCall, and later
	 * calls start the refresh when refreshAnimator.isRunning() is false.
	 */
	public void startRefreshing() {
		if (canRelease) {
			state = AnimationState.RELEASE;
			releaseAnimator.start();
		} else if (firstCall) {
			firstCall = false;
		} else if (!refreshAnimator.isRunning()) {
			state = AnimationState.REFRESHING;
			refreshAnimator.start();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		switch (state) {
		case NORMAL:
			drawPull(canvas);
			break;
		case RELEASE:
			drawRelease(canvas, releaseOffset);
			break;
		case REFRESHING:
			drawRefreshing(canvas, refreshProgress);
			break;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 宽高
		MeasureSpec.getMode(widthMeasureSpec);
		viewWidth = MeasureSpec.getSize(widthMeasureSpec);

		MeasureSpec.getMode(heightMeasureSpec);
		viewHeight = MeasureSpec.getSize(heightMeasureSpec);

		centerX = viewWidth / 2.0F;
		// With centerY = bigRadius, the big circle's top touches the view's top edge.
		centerY = bigRadius;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setCurrentPullingHeight(float pullingHeight) {
		this.pullingHeight = pullingHeight;
		// Release starts here only when the height is exactly releaseHeight; greater heights go
		// through startRefreshing().
		if (this.pullingHeight == releaseHeight) {
			if (canRelease) {
				state = AnimationState.RELEASE;
				releaseAnimator.start();
				canRelease = false;
			}
		} else if (this.pullingHeight > releaseHeight) {
			startRefreshing();
		}
		invalidate();
	}

	// 释放动画的进度更新
	ValueAnimator.AnimatorUpdateListener releaseOffsetUpdateListener = new ReleaseOffsetUpdateListener(
			this);
}
