package com.handmark.pulltorefresh.library;

import com.nineoldandroids.animation.ValueAnimator;

class WhaleRefreshingUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  final WhaleSpringAnimationView owner;

  WhaleRefreshingUpdateListener(WhaleSpringAnimationView view) {
    owner = view;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    if (owner.q == WhaleSpringAnimationView.AnimationState.REFRESHING) {
        owner.r = (Float) animation.getAnimatedValue();
    }
    owner.postInvalidate();
  }

}
