package com.handmark.pulltorefresh.library;

class WhaleRefreshingAnimatorListener extends com.a.a.b_2 {
  final WhaleSpringAnimationView owner;

  WhaleRefreshingAnimatorListener(WhaleSpringAnimationView view) {
    owner = view;
  }

  @Override
  public void a(com.a.a.a_2 anim) {
    super.a(anim);
  }

  @Override
  public void b(com.a.a.a_2 anim) {
    super.b(anim);

    if (owner.state == WhaleSpringAnimationView.AnimationState.REFRESHING) {
      owner.animator.a();
    }
  }
}
