/*
 * When an animation ends, always clears the owner's canRelease flag and, if the owner is still in
 * RELEASE, stops the release animation and moves the owner on to refreshing.
 */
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

    owner.canRelease = false;
    if (owner.state == RefreshAnimationHeaderView.AnimationState.RELEASE) {
      owner.releaseAnimator.cancel();
      // The state changes before refreshAnimator starts, so listeners that check for REFRESHING
      // accept its first values.
      owner.state = RefreshAnimationHeaderView.AnimationState.REFRESHING;
      owner.refreshAnimator.start();
      owner.invalidate();
    }
  }
}
