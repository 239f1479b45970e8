package com.handmark.pulltorefresh.library;

import com.a.a.aa;

class WhaleRefreshingUpdateListener implements aa.b_2 {
  final WhaleSpringAnimationView owner;

  WhaleRefreshingUpdateListener(WhaleSpringAnimationView view) {
    owner = view;
  }

  @Override
  public void a(aa animation) {
    if (owner.state == WhaleSpringAnimationView.AnimationState.REFRESHING) {
        owner.progress = (Float) animation.h();
    }
    owner.postInvalidate();
  }

}
