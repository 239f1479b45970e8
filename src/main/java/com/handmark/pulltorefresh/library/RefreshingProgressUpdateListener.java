package com.handmark.pulltorefresh.library;

import com.a.a.aa;

class RefreshingProgressUpdateListener implements aa.b_2 {
  final RefreshAnimationHeaderView owner;

  RefreshingProgressUpdateListener(RefreshAnimationHeaderView view) {
    owner = view;
  }

  @Override
  public void a(aa animation) {
    if (owner.state == RefreshAnimationHeaderView.AnimationState.REFRESHING) {
      owner.refreshProgress = (Float) animation.h();
    }
    owner.postInvalidate();
  }

}
