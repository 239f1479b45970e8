package com.handmark.pulltorefresh.library;

import com.nineoldandroids.animation.ValueAnimator;

class RefreshingProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  final RefreshAnimationHeaderView owner;

  RefreshingProgressUpdateListener(RefreshAnimationHeaderView view) {
    owner = view;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    if (owner.f == RefreshAnimationHeaderView.AnimationState.REFRESHING) {
      owner.p = (Float) animation.getAnimatedValue();
    }
    owner.postInvalidate();
  }

}
