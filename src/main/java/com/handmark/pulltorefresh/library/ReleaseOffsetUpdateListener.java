package com.handmark.pulltorefresh.library;

import com.nineoldandroids.animation.ValueAnimator;

class ReleaseOffsetUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final RefreshAnimationHeaderView owner;

    ReleaseOffsetUpdateListener(RefreshAnimationHeaderView view) {
      owner = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
      if (owner.f == RefreshAnimationHeaderView.AnimationState.RELEASE) {
        owner.o = (Integer) animation.getAnimatedValue();
      }
      owner.postInvalidate();
    }
}
