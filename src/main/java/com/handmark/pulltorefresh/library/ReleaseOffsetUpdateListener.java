/*
 * Copies each animated Integer into the owner's releaseOffset only while the owner is in RELEASE,
 * then requests a redraw on every frame regardless of state.
 */
package com.handmark.pulltorefresh.library;

import com.nineoldandroids.animation.ValueAnimator;

class ReleaseOffsetUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final RefreshAnimationHeaderView owner;

    ReleaseOffsetUpdateListener(RefreshAnimationHeaderView view) {
      owner = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
      if (owner.state == RefreshAnimationHeaderView.AnimationState.RELEASE) {
        owner.releaseOffset = (Integer) animation.getAnimatedValue();
      }
      owner.postInvalidate();
    }
}
