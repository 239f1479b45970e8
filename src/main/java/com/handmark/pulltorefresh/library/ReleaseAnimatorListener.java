package com.handmark.pulltorefresh.library;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class ReleaseAnimatorListener extends AnimatorListenerAdapter {
  final RefreshAnimationHeaderView owner;

  ReleaseAnimatorListener(RefreshAnimationHeaderView view) {
    owner = view;
  }

  @Override
  public void onAnimationStart(Animator anim) {
    super.onAnimationStart(anim);
  }

  @Override
  public void onAnimationEnd(Animator anim) {
    super.onAnimationEnd(anim);

    owner.j = false;
    if (owner.f == RefreshAnimationHeaderView.AnimationState.RELEASE) {
      owner.h.cancel();
      owner.f = RefreshAnimationHeaderView.AnimationState.REFRESHING;
      owner.g.start();
      owner.invalidate();
    }
  }
}
