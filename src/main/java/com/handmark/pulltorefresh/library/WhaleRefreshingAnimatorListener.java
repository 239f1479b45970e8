/*
 * Loops the wave animation: whenever an animation ends while the owning spring view is still
 * REFRESHING, waveAnimator is started again, so leaving that state ends the loop after the current
 * pass.
 */
package com.handmark.pulltorefresh.library;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class WhaleRefreshingAnimatorListener extends AnimatorListenerAdapter {
  final WhaleSpringAnimationView owner;

  WhaleRefreshingAnimatorListener(WhaleSpringAnimationView view) {
    owner = view;
  }

  @Override
  public void onAnimationStart(Animator anim) {
    super.onAnimationStart(anim);
  }

  @Override
  public void onAnimationEnd(Animator anim) {
    super.onAnimationEnd(anim);

    if (owner.state == WhaleSpringAnimationView.AnimationState.REFRESHING) {
      owner.waveAnimator.start();
    }
  }
}
