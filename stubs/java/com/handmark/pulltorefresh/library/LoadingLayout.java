/*
 * Stand-in for the pull-to-refresh library's LoadingLayout (the library is not served), as the fork in src/main/java/com/handmark uses it: the abstract header/footer layout that
 * the base drives (pull, release, refreshing, reset) and whose subclasses fill in the *Impl hooks.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

public abstract class LoadingLayout extends LinearLayout {

    protected CharSequence mPullLabel;
    protected CharSequence mRefreshingLabel;
    protected CharSequence mReleaseLabel;

    public LoadingLayout(Context context) {
        super(context);
    }

    /** The user pulls, not yet far enough to refresh. */
    public abstract void pullToRefresh();

    /** The pull changed; scaleOfHeight is the pulled distance over the layout's height. */
    public abstract void onPullY(float scaleOfHeight);

    /** Back to rest. */
    public abstract void reset(boolean doScroll);

    public abstract void refreshing();

    /** Pulled far enough: releasing now refreshes. */
    public abstract void releaseToRefresh();

    public abstract void setLoadingDrawable(Drawable imageDrawable);

    public abstract void setSubHeaderText(CharSequence label);

    public void setPullLabel(CharSequence pullLabel) {
        mPullLabel = pullLabel;
    }

    public void setRefreshingLabel(CharSequence refreshingLabel) {
        mRefreshingLabel = refreshingLabel;
    }

    public void setReleaseLabel(CharSequence releaseLabel) {
        mReleaseLabel = releaseLabel;
    }

    protected abstract void onLoadingDrawableSet(Drawable imageDrawable);

    protected abstract void onPullYImpl(float scaleOfHeight);

    protected abstract void resetImpl(boolean doScroll);

    protected abstract void pullToRefreshImpl();

    protected abstract void refreshingImpl();

    protected abstract void releaseToRefreshImpl();
}
