/*
 * Stand-in for the pull-to-refresh library's image-and-text loading layout (the library is not
 * served), the base of the fork's RotateLoadingLayout: an image (mHeaderImage) beside a
 * label that follows the pull state, and an optional sub-label. Subclasses animate the image.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvalio.bp.R;

public abstract class DefaultLoadingLayout extends LoadingLayout {

    static final Interpolator ANIMATION_INTERPOLATOR = new LinearInterpolator();

    protected final ImageView mHeaderImage;
    private final TextView mHeaderText;
    private final TextView mSubHeaderText;

    /**
     * attrs is never read here, whereas the library's loading layout takes its background, text
     * colours and image from these attributes.
     */
    public DefaultLoadingLayout(Context context, PullToRefreshBase.Mode mode, TypedArray attrs) {
        super(context);
        setGravity(Gravity.CENTER);
        int topBottomPadding = getResources().getDimensionPixelSize(R.dimen.refreshable_widget_header_footer_top_bottom_padding);
        int leftRightPadding = getResources().getDimensionPixelSize(R.dimen.refreshable_widget_header_footer_left_right_padding);
        setPadding(leftRightPadding, topBottomPadding, leftRightPadding, topBottomPadding);

        mHeaderImage = new ImageView(context);
        addView(mHeaderImage, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        mHeaderText = new TextView(context);
        mSubHeaderText = new TextView(context);
        mSubHeaderText.setVisibility(View.GONE);
        texts.addView(mHeaderText);
        texts.addView(mSubHeaderText);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = leftRightPadding;
        addView(texts, textParams);

        // No layout sets the ptr* drawables, so the subclass's default image is used.
        setLoadingDrawable(getResources().getDrawable(mode == PullToRefreshBase.Mode.PULL_UP_TO_REFRESH
                ? getDefaultBottomDrawableResId() : getDefaultTopDrawableResId()));

        mPullLabel = context.getString(R.string.pull_to_refresh_pull_label);
        mRefreshingLabel = context.getString(R.string.pull_to_refresh_refreshing_label);
        mReleaseLabel = context.getString(R.string.pull_to_refresh_release_label);
        reset(false);
    }

    @Override
    public final void pullToRefresh() {
        mHeaderText.setText(mPullLabel);
        pullToRefreshImpl();
    }

    @Override
    public final void onPullY(float scaleOfHeight) {
        onPullYImpl(scaleOfHeight);
    }

    @Override
    public final void reset(boolean doScroll) {
        mHeaderText.setText(mPullLabel);
        mHeaderImage.setVisibility(View.VISIBLE);
        resetImpl(doScroll);
    }

    @Override
    public final void refreshing() {
        mHeaderText.setText(mRefreshingLabel);
        refreshingImpl();
    }

    @Override
    public final void releaseToRefresh() {
        mHeaderText.setText(mReleaseLabel);
        releaseToRefreshImpl();
    }

    @Override
    public final void setLoadingDrawable(Drawable imageDrawable) {
        mHeaderImage.setImageDrawable(imageDrawable);
        onLoadingDrawableSet(imageDrawable);
    }

    @Override
    public void setSubHeaderText(CharSequence label) {
        mSubHeaderText.setText(label);
        mSubHeaderText.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
    }

    protected abstract int getDefaultTopDrawableResId();

    protected abstract int getDefaultBottomDrawableResId();
}
