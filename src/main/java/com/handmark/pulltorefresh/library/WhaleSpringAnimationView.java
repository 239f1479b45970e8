package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.galvalio.bp.R;
import com.nineoldandroids.animation.ValueAnimator;

/**
 * Header that draws a whale joined by a line to its top piece while pulling, and a scrolling wave
 * while refreshing.
 */
public class WhaleSpringAnimationView extends View {
	private Paint a;
	// 以dp为单位的间距
	private int d = 4;
	private int f = 7;
	private int h = 4;
	// View的宽高
	private int c;
	private int b;

	private Bitmap k;// 露出头部的鲸鱼背部
	private Bitmap l; // 头顶
	private Bitmap m; // 持续循环波动

	private float n;// 鲸鱼背部的水平偏移量
	private float o;// 鲸鱼头的纵向偏移量
	private float p;// 头顶与鲸鱼头之间的线宽

	private float j = 0;// 下拉距离, 也是鲸鱼头的offsetY值

	// d, f, h 换算成像素
	private int e;
	private int g;
	private int i_2;

	enum AnimationState {
		NORMAL, RELEASE, REFRESHING
	}

	AnimationState q = AnimationState.NORMAL;
	// 波浪动画的进度
	float r = 0;
	ValueAnimator s = null;

	public WhaleSpringAnimationView(Context context) {
		this(context, null);
	}

	public WhaleSpringAnimationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// dp values are truncated to whole pixels; at density 2.0, 4 dp becomes 8. They must be
		// set before b(), which reads i_2.
		e = (int) (TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, d, context
						.getResources().getDisplayMetrics()));
		g = (int) (TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, f, context
						.getResources().getDisplayMetrics()));
		i_2 = (int) (TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, h, context
						.getResources().getDisplayMetrics()));
		c();
		b();
		d();
	}

	/**
	 * 画下拉
	 */
	private void a(Canvas canvas) {
		float j = Math.max(this.j - 120, 0);
		// 头顶
		float spacingOffset = (float) (e * 0.09);
		// c / 2 and the bitmap width halves are int divisions, so odd sizes drop half a pixel. The
		// top piece is centered on the line, then shifted left by e * 0.09.
		float topOffsetX = c / 2 + k.getWidth()
				/ 2 - n + p / 2 - l
				.getWidth() / 2 - spacingOffset;
		canvas.drawBitmap(l, topOffsetX, 0, a);

		// 头顶与鲸鱼头之间的线
		float startX = (float) (c / 2 + k.getWidth() / 2 - n);
		float startY = l.getHeight();
		float endX = (float) ((c / 2 + k.getWidth() / 2 - n) + p);
		float endY = (float) (l.getHeight() + j);
		canvas.drawRect(startX, startY, endX, endY, a);
		// 鲸鱼头
		float offsetX = (float) (c / 2 - k.getWidth() / 2);
		// The whale's top sits o = 0.284w above the line's end, so the line ends within the whale
		// bitmap's area.
		float offsetY = (float) (j - o);
		canvas.drawBitmap(k, offsetX, offsetY, a);
	}

	/**
	 * 画刷新过程中的波浪
	 */
	private void a(Canvas canvas, float progress) {
		float currentOffsetX = progress * m.getWidth();
		// Two extra tiles still cover the view after a shift of up to one tile. Example: width 500
		// with a 120 px tile gives 6 tiles spanning 720.
		int columnCount = getWidth() / m.getWidth() + 2;
		for (int i = 0; i < columnCount; i++) {
			canvas.drawBitmap(m, -currentOffsetX + i
					* m.getWidth(), b / 2
					- m.getHeight() / 2, a);
		}
	}

	private void b() {
		k = ((BitmapDrawable) getResources().getDrawable(
				R.drawable.humpback)).getBitmap();
		l = ((BitmapDrawable) getResources().getDrawable(
				R.drawable.humptop)).getBitmap();
		m = ((BitmapDrawable) getResources().getDrawable(
				R.drawable.humpwave)).getBitmap();

		n = (float) (k.getWidth() * 0.395);
		o = (float) (k.getWidth() * 0.284);
		p = (float) (i_2 * 0.84);
	}

	/**
	 * 画释放过程
	 */
	private void b(Canvas canvas) {
	}

	private void c() {
		a = new Paint();
		a.setAntiAlias(true);
		a.setColor(Color.rgb(194, 194, 194));
	}

	private void d() {
		s = ValueAnimator.ofFloat(0.0F, 1.0F);
		s.setDuration(500L);
		s.setRepeatCount(-1);
		s.setRepeatMode(1);
		s.setInterpolator(new LinearInterpolator());
		s.addUpdateListener(new WhaleRefreshingUpdateListener(this));
		s.addListener(new WhaleRefreshingAnimatorListener(this));
	}

	/**
	 * 开始刷新过程中的波浪动画
	 */
	public void a() {
		q = AnimationState.REFRESHING;
		s.start();
	}

	/**
	 * 重置动画效果
	 */
	public void a(boolean immediately) {
		q = AnimationState.NORMAL;
		// d() replaces s with a new instance, so the next a() starts that one.
		s.cancel();
		d();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// a(Canvas) draws the pull less 120, floored at 0: with setPullY capped at 150 the head
		// moves 0 to 30 px, and pulls up to 120 draw as 0.

		switch (q) {
		case NORMAL:
			a(canvas);
			break;
		case RELEASE:
			b(canvas);
			break;
		case REFRESHING:
			a(canvas, r);
			break;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		c = MeasureSpec.getSize(widthMeasureSpec);
		b = MeasureSpec.getSize(heightMeasureSpec);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * 设置下拉距离, 最大为150
	 */
	public void setPullY(float pullY) {
		j = (float) Math.min(pullY, 150);
		invalidate();
	}

}
