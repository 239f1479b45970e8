/*
 * Stand-in for com.handmark.pulltorefresh.library.PullToRefreshBase (the library is not served, and the fork in src/main/java/com/handmark was made
 * against a customised copy). A small working replacement with the members that fork and the app call:
 * a vertical LinearLayout holding header loading layout, refreshable view and footer loading layout;
 * the loading layouts sit outside the padding and are shown by scrolling while the user pulls.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import com.galvalio.bp.R;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    static final float FRICTION = 2.0f;
    static final int SMOOTH_SCROLL_DURATION_MS = 200;
    static final int ANIMATION_STYLE_ROTATE = 0;

    public enum Mode {
        DISABLED, PULL_DOWN_TO_REFRESH, PULL_UP_TO_REFRESH, BOTH;

        public boolean canPullDown() {
            return this == PULL_DOWN_TO_REFRESH || this == BOTH;
        }

        public boolean canPullUp() {
            return this == PULL_UP_TO_REFRESH || this == BOTH;
        }
    }

    public enum State {
        PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, MANUAL_REFRESHING
    }

    public interface OnRefreshListener2<V extends View> {

        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    protected T mRefreshableView;
    private LoadingLayout mHeaderLayout;
    private LoadingLayout mFooterLayout;
    private int mHeaderHeight;
    private int mFooterHeight;

    private Mode mMode = Mode.PULL_DOWN_TO_REFRESH;
    private Mode mCurrentMode;
    private State mState = State.PULL_TO_REFRESH;
    private int mAnimationStyle;
    private boolean mDisableScrollingWhileRefreshing = true;
    /** While false (refreshing), the loading layouts keep the visibility their owners gave them. */
    boolean mLayoutVisibilityChangesEnabled = true;

    private OnRefreshListener2<T> mOnRefreshListener2;

    private int mTouchSlop;
    private float mInitialMotionY;
    private float mLastMotionX;
    private float mLastMotionY;
    private boolean mIsBeingDragged;
    private SmoothScrollRunnable mCurrentSmoothScrollRunnable;

    public PullToRefreshBase(Context context) {
        super(context);
        init(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        super(context);
        mMode = mode;
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
        if (a.hasValue(R.styleable.PullToRefresh_ptrMode)) {
            mMode = Mode.values()[a.getInteger(R.styleable.PullToRefresh_ptrMode, 1)];
        }
        mAnimationStyle = a.getInteger(R.styleable.PullToRefresh_ptrAnimationStyle, 1);

        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));

        mHeaderLayout = createLoadingLayout(context, Mode.PULL_DOWN_TO_REFRESH, a);
        mFooterLayout = createLoadingLayout(context, Mode.PULL_UP_TO_REFRESH, a);
        a.recycle();

        updateUIForMode();
    }

    /** The view that scrolls inside this one (a ListView for RefreshableListView). */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullDown();

    protected abstract boolean isReadyForPullUp();

    /** Attribute ptrAnimationStyle: rotate (0) or whale (1, the default). */
    protected LoadingLayout createLoadingLayout(Context context, Mode mode, TypedArray attrs) {
        if (mAnimationStyle == ANIMATION_STYLE_ROTATE) {
            return new RotateLoadingLayout(context, mode, attrs);
        }
        return new WhaleLoadingLayout(context, mode, attrs);
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final void setMode(Mode mode) {
        if (mode != mMode) {
            mMode = mode;
            updateUIForMode();
        }
    }

    public final Mode getCurrentMode() {
        return mCurrentMode;
    }

    public final State getState() {
        return mState;
    }

    public final boolean isRefreshing() {
        return mState == State.REFRESHING || mState == State.MANUAL_REFRESHING;
    }

    /** The loading layout stays in view while refreshing. */
    public final boolean getShowViewWhileRefreshing() {
        // This stub always returns true, so the loading layout always stays scrolled into view
        // while refreshing; in the library this getter returns a setting, on by default, that
        // setShowViewWhileRefreshing can turn off.
        return true;
    }

    public final void setDisableScrollingWhileRefreshing(boolean disableScrollingWhileRefreshing) {
        mDisableScrollingWhileRefreshing = disableScrollingWhileRefreshing;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
    }

    /** Ends a refresh: the loading layouts reset and scroll out of sight. */
    public final void onRefreshComplete() {
        if (mState != State.PULL_TO_REFRESH) {
            resetHeader();
        }
    }

    public void setLastUpdatedLabel(CharSequence label) {
        mHeaderLayout.setSubHeaderText(label);
        mFooterLayout.setSubHeaderText(label);
    }

    public void setLoadingDrawable(Drawable drawable, Mode mode) {
        if (mode.canPullDown()) {
            mHeaderLayout.setLoadingDrawable(drawable);
        }
        if (mode.canPullUp()) {
            mFooterLayout.setLoadingDrawable(drawable);
        }
    }

    public void setPullLabel(CharSequence pullLabel, Mode mode) {
        if (mode.canPullDown()) {
            mHeaderLayout.setPullLabel(pullLabel);
        }
        if (mode.canPullUp()) {
            mFooterLayout.setPullLabel(pullLabel);
        }
    }

    public void setRefreshingLabel(CharSequence refreshingLabel, Mode mode) {
        if (mode.canPullDown()) {
            mHeaderLayout.setRefreshingLabel(refreshingLabel);
        }
        if (mode.canPullUp()) {
            mFooterLayout.setRefreshingLabel(refreshingLabel);
        }
    }

    public void setReleaseLabel(CharSequence releaseLabel, Mode mode) {
        if (mode.canPullDown()) {
            mHeaderLayout.setReleaseLabel(releaseLabel);
        }
        if (mode.canPullUp()) {
            mFooterLayout.setReleaseLabel(releaseLabel);
        }
    }

    protected final LoadingLayout getHeaderLayout() {
        return mHeaderLayout;
    }

    protected final LoadingLayout getFooterLayout() {
        return mFooterLayout;
    }

    protected final int getHeaderHeight() {
        return mHeaderHeight;
    }

    protected final int getFooterHeight() {
        return mFooterHeight;
    }

    /** Shows the loading layouts as refreshing and, with doScroll, scrolls the current one into view. */
    protected void setRefreshingInternal(boolean doScroll) {
        mState = State.REFRESHING;
        mLayoutVisibilityChangesEnabled = false;
        if (mMode.canPullDown()) {
            mHeaderLayout.refreshing();
        }
        if (mMode.canPullUp()) {
            mFooterLayout.refreshing();
        }
        if (doScroll) {
            smoothScrollTo(mCurrentMode == Mode.PULL_UP_TO_REFRESH ? mFooterHeight : -mHeaderHeight);
        }
    }

    /** Back to rest: the layouts reset and scroll away; their visibility follows the scroll again once there. */
    protected void resetHeader() {
        mState = State.PULL_TO_REFRESH;
        mIsBeingDragged = false;
        if (mMode.canPullDown()) {
            mHeaderLayout.reset(true);
        }
        if (mMode.canPullUp()) {
            mFooterLayout.reset(true);
        }
        smoothScrollTo(0, new DeferredLayoutRunnable(this));
    }

    protected final void setHeaderScroll(int y) {
        scrollTo(0, y);
        if (mLayoutVisibilityChangesEnabled) {
            updateLoadingLayoutVisibility();
        }
    }

    /** A loading layout is visible only while scrolled into view. */
    void updateLoadingLayoutVisibility() {
        int scrollY = getScrollY();
        mHeaderLayout.setVisibility(scrollY < 0 ? View.VISIBLE : View.INVISIBLE);
        mFooterLayout.setVisibility(scrollY > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    protected final void smoothScrollTo(int y) {
        smoothScrollTo(y, null);
    }

    private void smoothScrollTo(int y, Runnable onFinished) {
        if (null != mCurrentSmoothScrollRunnable) {
            mCurrentSmoothScrollRunnable.stop();
        }
        if (getScrollY() != y) {
            mCurrentSmoothScrollRunnable = new SmoothScrollRunnable(getScrollY(), y, onFinished);
            post(mCurrentSmoothScrollRunnable);
        } else if (null != onFinished) {
            onFinished.run();
        }
    }

    private void updateUIForMode() {
        if (this == mHeaderLayout.getParent()) {
            removeView(mHeaderLayout);
        }
        if (mMode.canPullDown()) {
            addView(mHeaderLayout, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (this == mFooterLayout.getParent()) {
            removeView(mFooterLayout);
        }
        if (mMode.canPullUp()) {
            addView(mFooterLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        refreshLoadingViewsSize();
        mCurrentMode = (mMode != Mode.BOTH) ? mMode : Mode.PULL_DOWN_TO_REFRESH;
        if (mLayoutVisibilityChangesEnabled) {
            updateLoadingLayoutVisibility();
        }
    }

    /** Measures the loading layouts and hides them outside the padding. */
    private void refreshLoadingViewsSize() {
        mHeaderHeight = measureHeight(mHeaderLayout);
        mFooterHeight = measureHeight(mFooterLayout);
        setPadding(0, mMode.canPullDown() ? -mHeaderHeight : 0, 0, mMode.canPullUp() ? -mFooterHeight : 0);
    }

    private int measureHeight(View child) {
        int width = getWidth();
        child.measure(width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return child.getMeasuredHeight();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            // Called inside a layout pass: the new padding is laid out on the next one.
            post(new Runnable() {
                @Override
                public void run() {
                    refreshLoadingViewsSize();
                }
            });
        }
    }

    private boolean isReadyForPull() {
        switch (mMode) {
            case PULL_DOWN_TO_REFRESH:
                return isReadyForPullDown();
            case PULL_UP_TO_REFRESH:
                return isReadyForPullUp();
            case BOTH:
                return isReadyForPullUp() || isReadyForPullDown();
            default:
                return false;
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED) {
            return false;
        }
        if (isRefreshing() && mDisableScrollingWhileRefreshing) {
            return true;
        }
        final int action = event.getAction() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsBeingDragged = false;
            return false;
        }
        if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                if (!isRefreshing() && isReadyForPull()) {
                    final float y = event.getY();
                    final float dy = y - mLastMotionY;
                    final float yDiff = Math.abs(dy);
                    final float xDiff = Math.abs(event.getX() - mLastMotionX);
                    if (yDiff > mTouchSlop && yDiff > xDiff) {
                        if (mMode.canPullDown() && dy >= 1f && isReadyForPullDown()) {
                            mLastMotionY = y;
                            mIsBeingDragged = true;
                            mCurrentMode = Mode.PULL_DOWN_TO_REFRESH;
                        } else if (mMode.canPullUp() && dy <= -1f && isReadyForPullUp()) {
                            mLastMotionY = y;
                            mIsBeingDragged = true;
                            mCurrentMode = Mode.PULL_UP_TO_REFRESH;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPull()) {
                    mLastMotionY = mInitialMotionY = event.getY();
                    mLastMotionX = event.getX();
                    mIsBeingDragged = false;
                }
                break;
            default:
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED) {
            return false;
        }
        if (isRefreshing() && mDisableScrollingWhileRefreshing) {
            return true;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE:
                if (mIsBeingDragged) {
                    mLastMotionY = event.getY();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPull()) {
                    mLastMotionY = mInitialMotionY = event.getY();
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    if (mState == State.RELEASE_TO_REFRESH && null != mOnRefreshListener2) {
                        setRefreshingInternal(true);
                        if (mCurrentMode == Mode.PULL_UP_TO_REFRESH) {
                            mOnRefreshListener2.onPullUpToRefresh(this);
                        } else {
                            mOnRefreshListener2.onPullDownToRefresh(this);
                        }
                    } else if (mState == State.RELEASE_TO_REFRESH) {
                        resetHeader();
                    } else {
                        mState = State.PULL_TO_REFRESH;
                        smoothScrollTo(0);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /** Follows the finger (at half speed) and switches between pull and release. */
    private void pullEvent() {
        final boolean up = mCurrentMode == Mode.PULL_UP_TO_REFRESH;
        final int newHeight = up
                ? Math.round(Math.max(mInitialMotionY - mLastMotionY, 0) / FRICTION)
                : Math.round(Math.min(mInitialMotionY - mLastMotionY, 0) / FRICTION);
        setHeaderScroll(newHeight);
        if (newHeight == 0) {
            return;
        }
        final LoadingLayout layout = up ? mFooterLayout : mHeaderLayout;
        final int layoutHeight = up ? mFooterHeight : mHeaderHeight;
        layout.onPullY(Math.abs(newHeight) / (float) Math.max(layoutHeight, 1));
        if (mState == State.PULL_TO_REFRESH && layoutHeight < Math.abs(newHeight)) {
            mState = State.RELEASE_TO_REFRESH;
            layout.releaseToRefresh();
        } else if (mState == State.RELEASE_TO_REFRESH && layoutHeight >= Math.abs(newHeight)) {
            mState = State.PULL_TO_REFRESH;
            layout.pullToRefresh();
        }
    }

    final class SmoothScrollRunnable implements Runnable {
        private final Interpolator mInterpolator = new DecelerateInterpolator();
        private final int mScrollFromY;
        private final int mScrollToY;
        private final Runnable mOnFinished;
        private boolean mContinueRunning = true;
        private long mStartTime = -1;
        private int mCurrentY = -1;

        SmoothScrollRunnable(int fromY, int toY, Runnable onFinished) {
            mScrollFromY = fromY;
            mScrollToY = toY;
            mOnFinished = onFinished;
        }

        @Override
        public void run() {
            if (mStartTime == -1) {
                mStartTime = SystemClock.uptimeMillis();
            } else {
                long normalizedTime = (1000 * (SystemClock.uptimeMillis() - mStartTime)) / SMOOTH_SCROLL_DURATION_MS;
                normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);
                final int deltaY = Math.round((mScrollFromY - mScrollToY)
                        * mInterpolator.getInterpolation(normalizedTime / 1000f));
                mCurrentY = mScrollFromY - deltaY;
                setHeaderScroll(mCurrentY);
            }
            if (!mContinueRunning) {
                return;
            }
            if (mScrollToY != mCurrentY) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    PostOnAnimationHelper.post(PullToRefreshBase.this, this);
                } else {
                    postDelayed(this, 16);
                }
            } else if (null != mOnFinished) {
                mOnFinished.run();
            }
        }

        void stop() {
            mContinueRunning = false;
            removeCallbacks(this);
        }
    }
}
