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
	private Paint l;
	// 小圆半径
	private int b = 13;
	// 大圆半径
	private int c = 20;
	// 触发释放动画的下拉高度
	private int d = 300;
	// 圆心
	private float s;
	private float t;
	// 当前下拉高度
	private float e = 0;
	// 测量的宽高
	private int n;
	private int m;
	// 当前动画状态
	AnimationState f = AnimationState.NORMAL;
	// 刷新动画
	ValueAnimator g = null;
	// 释放动画
	ValueAnimator h = null;
	private boolean i_2 = true;
	// 当前可以进行release动画
	boolean j = true;
	// 第一次调用时不启动刷新动画
	private boolean k = true;
	// 释放动画偏移值
	int o = 0;
	// 刷新的进度, 0 - 2*q
	float p = 0;
	// 小圆球在进行刷新动画时的间距
	private int q = 17;
	// 大圆扇形的起始角度
	private int r = -90;
	// 蓝色小圆
	private int u = Color.argb(0xFF, 0x25, 0x77, 0xe5);
	// 粉色小圆
	private int v = Color.argb(0xFF, 0xf2, 0x46, 0x9a);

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
		b();
		c();
	}

	/**
	 * 画下拉
	 */
	private void a(Canvas canvas) {
		// 去锯齿
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

		// 大圆
		l.setStyle(Paint.Style.FILL);
		l.setStrokeWidth(c);
		l.setColor(u);
		// The sweep grows with the pull: 150 out of d=300 gives 180 degrees, starting at r=-90,
		// straight up. With t=c, the box is 2c by 2c from the top edge.
		canvas.drawArc(
				new RectF(s - c, 0, s + c,
						t + c), r, 360.0f
						* (e / d), true, l);

		// 小圆
		l.setStyle(Paint.Style.FILL);
		l.setStrokeWidth(b);
		l.setColor(v);
		canvas.drawCircle(s, t, b, l);
	}

	/**
	 * 画刷新过程
	 */
	private void a(Canvas canvas, float progress) {
		// progress runs from 0 to 2q. Up to q, the pink circle moves from s-q to s+q and the blue
		// one the other way. Past q they move back, so at 2q=34 both are where they started and
		// the repeat has no jump.
		if (progress > q) {
			// 大圆
			l.setStyle(Paint.Style.FILL);
			l.setStrokeWidth(c);
			l.setColor(u);
			canvas.drawCircle(s - q + (progress - q)
					* 2, t, b, l);

			// 小圆
			l.setStyle(Paint.Style.FILL);
			l.setStrokeWidth(b);
			l.setColor(v);
			canvas.drawCircle(s + q
					- (progress - q) * 2, t, b, l);
		} else {
			// 小圆
			l.setStyle(Paint.Style.FILL);
			l.setStrokeWidth(b);
			l.setColor(v);
			canvas.drawCircle(s - q + progress * 2, t,
					b, l);

			// 大圆
			l.setStyle(Paint.Style.FILL);
			l.setStrokeWidth(c);
			l.setColor(u);
			canvas.drawCircle(s + q - progress * 2, t,
					b, l);
		}
	}

	/**
	 * 画释放过程
	 */
	private void a(Canvas canvas, int offset) {
		// 大圆
		l.setStyle(Paint.Style.FILL);
		l.setStrokeWidth(c);
		l.setColor(u);
		// offset runs from 0 to q. The blue circle moves right while its radius falls linearly
		// from c to b: 20 at 0, 16.5 at 8.5, 13 at 17. At q the circles sit at s+q and s-q, the
		// positions refresh progress 0 starts from.
		canvas.drawCircle(
				s + offset,
				t,
				c
						- (c - b)
						* ((float) offset / (float) q), l);

		// 小圆
		l.setStyle(Paint.Style.FILL);
		l.setStrokeWidth(b);
		l.setColor(v);
		canvas.drawCircle(s - offset, t, b, l);

	}

	private void b() {
		l = new Paint(Paint.ANTI_ALIAS_FLAG);
		l.setAntiAlias(true);
	}

	private void c() {
		// 初始化释放动画
		h = ValueAnimator.ofInt(new int[]{0, q});
		h.setDuration(800L);
		h.setInterpolator(new AccelerateDecelerateInterpolator());
		h.addListener(new ReleaseAnimatorListener(this));
		// Field a is declared below, but all field initializers run before the constructor body
		// calls c(), so it is already set here.
		h.addUpdateListener(a);

		// 初始化刷新动画
		g = ValueAnimator.ofFloat(0.0F, q * 2);
		g.setDuration(1000L);
		g.setRepeatCount(-1);
		g.setRepeatMode(1);
		g.setInterpolator(new LinearInterpolator());
		g.addUpdateListener(new RefreshingProgressUpdateListener(this));
		g.addListener(new RefreshingAnimatorListener(this));
	}

	/**
	 * A pending release takes precedence. Otherwise the first call only clears k, and later calls
	 * start the refresh when g.i() is false.
	 */
	public void a() {
		if (j) {
			f = AnimationState.RELEASE;
			h.start();
		} else if (k) {
			k = false;
		} else if (!g.isRunning()) {
			f = AnimationState.REFRESHING;
			g.start();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		switch (f) {
		case NORMAL:
			a(canvas);
			break;
		case RELEASE:
			a(canvas, o);
			break;
		case REFRESHING:
			a(canvas, p);
			break;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 宽高
		MeasureSpec.getMode(widthMeasureSpec);
		n = MeasureSpec.getSize(widthMeasureSpec);

		MeasureSpec.getMode(heightMeasureSpec);
		m = MeasureSpec.getSize(heightMeasureSpec);

		s = n / 2.0F;
		// With t = c, the big circle's top touches the view's top edge.
		t = c;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setCurrentPullingHeight(float pullingHeight) {
		this.e = pullingHeight;
		// Release starts here only when the height is exactly d; greater heights go through a().
		if (this.e == d) {
			if (j) {
				f = AnimationState.RELEASE;
				h.start();
				j = false;
			}
		} else if (this.e > d) {
			a();
		}
		invalidate();
	}

	// 释放动画的进度更新
	ValueAnimator.AnimatorUpdateListener a = new ReleaseOffsetUpdateListener(
			this);
}
