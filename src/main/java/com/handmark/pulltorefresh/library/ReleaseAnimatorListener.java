package com.handmark.pulltorefresh.library;

class ReleaseAnimatorListener extends com.a.a.b_2 {
  final RefreshAnimationHeaderView owner;

  ReleaseAnimatorListener(RefreshAnimationHeaderView view) {
    owner = view;
  }

  @Override
  public void a(com.a.a.a_2 anim) {
    super.a(anim);
  }

  @Override
  public void b(com.a.a.a_2 anim) {
    super.b(anim);

    owner.releaseReady = false;
    if (owner.state == RefreshAnimationHeaderView.AnimationState.RELEASE) {
      owner.releaseAnimator.b();
      owner.state = RefreshAnimationHeaderView.AnimationState.REFRESHING;
      owner.refreshAnimator.a();
      owner.invalidate();
    }
  }
}
