package com.handmark.pulltorefresh.library;

class RefreshingAnimatorListener extends com.a.a.b_2 {
  final RefreshAnimationHeaderView owner;

  RefreshingAnimatorListener(RefreshAnimationHeaderView view) {
    owner = view;
  }

  @Override
  public void a(com.a.a.a_2 anim) {
    super.a(anim);
  }

  @Override
  public void b(com.a.a.a_2 anim) {
    super.b(anim);

    if (owner.state == RefreshAnimationHeaderView.AnimationState.REFRESHING) {
      owner.refreshAnimator.a();
    }
  }
}
