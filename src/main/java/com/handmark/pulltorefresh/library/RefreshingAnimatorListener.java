/*
 * Keeps the header's refresh animation looping: each time an animation ends while the owner is
 * still REFRESHING, refreshAnimator is started again, so leaving that state stops the loop after
 * the current pass.
 */
package com.handmark.pulltorefresh.library;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class RefreshingAnimatorListener extends AnimatorListenerAdapter {
  final RefreshAnimationHeaderView owner;

  RefreshingAnimatorListener(RefreshAnimationHeaderView view) {
    owner = view;
  }

  @Override
  public void onAnimationStart(Animator anim) {
    super.onAnimationStart(anim);
  }

  @Override
  public void onAnimationEnd(Animator anim) {
    super.onAnimationEnd(anim);

    if (owner.state == RefreshAnimationHeaderView.AnimationState.REFRESHING) {
      owner.refreshAnimator.start();
    }
  }
}
