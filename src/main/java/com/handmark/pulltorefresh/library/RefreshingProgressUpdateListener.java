/*
 * Copies each animated Float into the owner's refreshProgress only while the owner is REFRESHING,
 * but requests a redraw on every frame; postInvalidate may be called off the UI thread.
 */
package com.handmark.pulltorefresh.library;

import com.nineoldandroids.animation.ValueAnimator;

class RefreshingProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  final RefreshAnimationHeaderView owner;

  RefreshingProgressUpdateListener(RefreshAnimationHeaderView view) {
    owner = view;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    if (owner.state == RefreshAnimationHeaderView.AnimationState.REFRESHING) {
      owner.refreshProgress = (Float) animation.getAnimatedValue();
    }
    owner.postInvalidate();
  }

}
