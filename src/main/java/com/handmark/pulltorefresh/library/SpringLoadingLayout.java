/*
 * Loading layout that inflates a spring header view and an image view, takes its loading drawable
 * from the styled attributes, and passes the pull, reset and refresh steps to the subclass *Impl
 * hooks. When the configured drawable is an AnimationDrawable, onPullY, reset and refreshing do
 * nothing. Otherwise, refreshing shows the image view playing the spring frame animation, and
 * reset hides and stops it.
 */
package com.handmark.pulltorefresh.library;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.galvalio.bp.R;

/**
 * Loading layout that shows the whale spring header view and a frame-animated spring image while refreshing.
 */
@SuppressLint("ViewConstructor")
public abstract class SpringLoadingLayout extends LoadingLayout {

  static final Interpolator interpolator = new LinearInterpolator();
	protected final WhaleSpringAnimationView headerView;
	protected final ImageView imageView;
  private AnimationDrawable animationDrawable;
  /**
   * True when the drawable given to setLoadingDrawable is an AnimationDrawable. That drawable is
   * only passed to onLoadingDrawableSet and is never shown here.
   */
  private boolean isAnimationDrawable;

	public SpringLoadingLayout(Context context, PullToRefreshBase.Mode mode, TypedArray attrs) {
	  super(context);
		setGravity(Gravity.CENTER_VERTICAL);

		int topBottomPadding = this.getResources().getDimensionPixelSize(R.dimen.refreshable_widget_header_footer_top_bottom_padding);
		int leftRightPadding = this.getResources().getDimensionPixelSize(R.dimen.refreshable_widget_header_footer_left_right_padding);
		setPadding(leftRightPadding, topBottomPadding, leftRightPadding, topBottomPadding);

		LayoutInflater.from(context).inflate(R.layout.refreshable_whale_spring_view, this);

		headerView = (WhaleSpringAnimationView) this.findViewById(R.id.refresh_header_view);
		imageView = (ImageView) this.findViewById(R.id.refresh_image_view);

		if (attrs.hasValue(R.styleable.PullToRefresh_ptrHeaderBackground)) {
			Drawable background =  attrs.getDrawable(R.styleable.PullToRefresh_ptrHeaderBackground);
			if (null != background) {
				setBackgroundDrawable(background);
			}
		}

		Drawable imageDrawable = null;
		// ptrDrawable is the fallback. ptrDrawableTop replaces it under PULL_DOWN_TO_REFRESH and
		// ptrDrawableBottom under PULL_UP_TO_REFRESH, and any other mode keeps the fallback or
		// null.
		if (attrs.hasValue(R.styleable.PullToRefresh_ptrDrawable)) {
			imageDrawable =  attrs.getDrawable(R.styleable.PullToRefresh_ptrDrawable);
		}

		// Try and get defined drawable from Attrs
		if (attrs.hasValue(R.styleable.PullToRefresh_ptrDrawableTop) && mode == PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH) {
			imageDrawable = attrs.getDrawable(R.styleable.PullToRefresh_ptrDrawableTop);
		} else if (attrs.hasValue(R.styleable.PullToRefresh_ptrDrawableBottom) && mode == PullToRefreshBase.Mode.PULL_UP_TO_REFRESH) {
			imageDrawable = attrs.getDrawable(R.styleable.PullToRefresh_ptrDrawableBottom);
		}

		// This must come before the closing reset, which reads the flag set here. Both calls reach
		// subclass hooks before the subclass constructor body runs, so overrides must not depend
		// on subclass fields.
		setLoadingDrawable(imageDrawable);

		// Make sure we set to the same state
		reset(false);
	}

	@Override
	public final void pullToRefresh() {
	  pullToRefreshImpl();
	}

	@Override
	public final void onPullY(float scaleOfLayout){
	  if(!isAnimationDrawable){
	    onPullYImpl(scaleOfLayout);
	  }
	}

	@Override
	public final void reset(boolean doScroll) {
    if(!isAnimationDrawable){
      imageView.setVisibility(View.GONE);
      if(animationDrawable!=null){
        animationDrawable.stop();
      }
      resetImpl(doScroll);
    }
	}

	@Override
	public final void refreshing() {
    if(!isAnimationDrawable) {
      // The spring resource must decode to an AnimationDrawable, or the cast below throws
      // ClassCastException. The reference is kept so that reset can stop it.
      imageView.setImageResource(R.drawable.refreshable_widget_spring);
      imageView.setVisibility(View.VISIBLE);
      animationDrawable = (AnimationDrawable) imageView.getDrawable();
      animationDrawable.start();
      refreshingImpl();
    }
	}

	@Override
	public final void releaseToRefresh() {
	  releaseToRefreshImpl();
	}

	@Override
	public final void setLoadingDrawable(Drawable imageDrawable) {
	  // null is not an instance, so a null drawable keeps the normal pull and refresh behaviour.
	  isAnimationDrawable = imageDrawable instanceof AnimationDrawable;
		// Pass the drawable on to the subclass
		onLoadingDrawableSet(imageDrawable);
	}

  @Override
  public void setSubHeaderText(CharSequence label) {
    // NO-OP
  }

  public void setTextAppearance(int value) {
    // NO-OP
  }

  public void setSubTextAppearance(int value) {
    // NO-OP
  }

  /**
   * Wraps the colour and passes it to the ColorStateList overload, which ignores it;
   * setSubTextColor(int) does the same.
   */
  public void setTextColor(int color) {
    setTextColor(ColorStateList.valueOf(color));
  }

  public void setTextColor(ColorStateList color) {
    // NO-OP
  }

  public void setSubTextColor(int color) {
    setSubTextColor(ColorStateList.valueOf(color));
  }

  public void setSubTextColor(ColorStateList color) {
    // NO-OP
  }
}
