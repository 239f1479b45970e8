/*
 * Stores each animated Float in the owner's waveProgress only while the owner is REFRESHING, and
 * requests a redraw on every frame regardless of state.
 */
package com.handmark.pulltorefresh.library;

import com.nineoldandroids.animation.ValueAnimator;

class WhaleRefreshingUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  final WhaleSpringAnimationView owner;

  WhaleRefreshingUpdateListener(WhaleSpringAnimationView view) {
    owner = view;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    if (owner.state == WhaleSpringAnimationView.AnimationState.REFRESHING) {
        owner.waveProgress = (Float) animation.getAnimatedValue();
    }
    owner.postInvalidate();
  }

}
