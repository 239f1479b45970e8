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
	private Paint paint;
	// 以dp为单位的间距
	private int spacingDp = 4;
	private int gapDp = 7;
	private int lineDp = 4;
	// View的宽高
	private int viewWidth;
	private int viewHeight;

	private Bitmap whaleBackBitmap;// 露出头部的鲸鱼背部
	private Bitmap whaleTopBitmap; // 头顶
	private Bitmap waveBitmap; // 持续循环波动

	private float backOffsetX;// 鲸鱼背部的水平偏移量
	private float headOffsetY;// 鲸鱼头的纵向偏移量
	private float lineWidth;// 头顶与鲸鱼头之间的线宽

	private float pullY = 0;// 下拉距离, 也是鲸鱼头的offsetY值

	// spacingDp, gapDp, lineDp 换算成像素
	private int spacingPx;
	private int gapPx;
	private int linePx;

	enum AnimationState {
		NORMAL, RELEASE, REFRESHING
	}

	AnimationState state = AnimationState.NORMAL;
	// 波浪动画的进度
	float waveProgress = 0;
	ValueAnimator waveAnimator = null;

	public WhaleSpringAnimationView(Context context) {
		this(context, null);
	}

	public WhaleSpringAnimationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// dp values are truncated to whole pixels; at density 2.0, 4 dp becomes 8. They must be
		// set before loadBitmaps(), which reads linePx.
		spacingPx = (int) (TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, spacingDp, context
						.getResources().getDisplayMetrics()));
		gapPx = (int) (TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, gapDp, context
						.getResources().getDisplayMetrics()));
		linePx = (int) (TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, lineDp, context
						.getResources().getDisplayMetrics()));
		initPaint();
		loadBitmaps();
		initWaveAnimator();
	}

	/**
	 * 画下拉
	 */
	private void drawPull(Canvas canvas) {
		float lineLength = Math.max(pullY - 120, 0);
		// 头顶
		float spacingOffset = (float) (spacingPx * 0.09);
		// viewWidth / 2 and the bitmap width halves are int divisions, so odd sizes drop half a
		// pixel. The top piece is centered on the line, then shifted left by spacingPx * 0.09.
		float topOffsetX = viewWidth / 2 + whaleBackBitmap.getWidth()
				/ 2 - backOffsetX + lineWidth / 2 - whaleTopBitmap
				.getWidth() / 2 - spacingOffset;
		canvas.drawBitmap(whaleTopBitmap, topOffsetX, 0, paint);

		// 头顶与鲸鱼头之间的线
		float startX = viewWidth / 2 + whaleBackBitmap.getWidth() / 2 - backOffsetX;
		float startY = whaleTopBitmap.getHeight();
		float endX = (viewWidth / 2 + whaleBackBitmap.getWidth() / 2 - backOffsetX) + lineWidth;
		float endY = whaleTopBitmap.getHeight() + lineLength;
		canvas.drawRect(startX, startY, endX, endY, paint);
		// 鲸鱼头
		float offsetX = (float) (viewWidth / 2 - whaleBackBitmap.getWidth() / 2);
		// The whale's top sits headOffsetY = 0.284w above the line's end, so the line ends within
		// the whale bitmap's area.
		float offsetY = lineLength - headOffsetY;
		canvas.drawBitmap(whaleBackBitmap, offsetX, offsetY, paint);
	}

	/**
	 * 画刷新过程中的波浪
	 */
	private void drawWave(Canvas canvas, float progress) {
		float currentOffsetX = progress * waveBitmap.getWidth();
		// Two extra tiles still cover the view after a shift of up to one tile. Example: width 500
		// with a 120 px tile gives 6 tiles spanning 720.
		int columnCount = getWidth() / waveBitmap.getWidth() + 2;
		for (int i = 0; i < columnCount; i++) {
			canvas.drawBitmap(waveBitmap, -currentOffsetX + i
					* waveBitmap.getWidth(), viewHeight / 2
					- waveBitmap.getHeight() / 2, paint);
		}
	}

	private void loadBitmaps() {
		whaleBackBitmap = ((BitmapDrawable) getResources().getDrawable(
				R.drawable.humpback)).getBitmap();
		whaleTopBitmap = ((BitmapDrawable) getResources().getDrawable(
				R.drawable.humptop)).getBitmap();
		waveBitmap = ((BitmapDrawable) getResources().getDrawable(
				R.drawable.humpwave)).getBitmap();

		backOffsetX = (float) (whaleBackBitmap.getWidth() * 0.395);
		headOffsetY = (float) (whaleBackBitmap.getWidth() * 0.284);
		lineWidth = (float) (linePx * 0.84);
	}

	/**
	 * 画释放过程
	 */
	private void drawRelease(Canvas canvas) {
	}

	private void initPaint() {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.rgb(194, 194, 194));
	}

	private void initWaveAnimator() {
		waveAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
		waveAnimator.setDuration(500L);
		waveAnimator.setRepeatCount(ValueAnimator.INFINITE);
		waveAnimator.setRepeatMode(ValueAnimator.RESTART);
		waveAnimator.setInterpolator(new LinearInterpolator());
		waveAnimator.addUpdateListener(new WhaleRefreshingUpdateListener(this));
		waveAnimator.addListener(new WhaleRefreshingAnimatorListener(this));
	}

	/**
	 * 开始刷新过程中的波浪动画
	 */
	public void startRefreshing() {
		state = AnimationState.REFRESHING;
		waveAnimator.start();
	}

	/**
	 * 重置动画效果
	 */
	public void reset(boolean immediately) {
		state = AnimationState.NORMAL;
		// initWaveAnimator() replaces waveAnimator with a new instance, so the next
		// startRefreshing() starts that one.
		waveAnimator.cancel();
		initWaveAnimator();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// drawPull(Canvas) draws the pull less 120, floored at 0: with setPullY capped at 150 the head
		// moves 0 to 30 px, and pulls up to 120 draw as 0.

		switch (state) {
		case NORMAL:
			drawPull(canvas);
			break;
		case RELEASE:
			drawRelease(canvas);
			break;
		case REFRESHING:
			drawWave(canvas, waveProgress);
			break;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		viewHeight = MeasureSpec.getSize(heightMeasureSpec);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * 设置下拉距离, 最大为150
	 */
	public void setPullY(float pullY) {
		this.pullY = Math.min(pullY, 150);
		invalidate();
	}

}
