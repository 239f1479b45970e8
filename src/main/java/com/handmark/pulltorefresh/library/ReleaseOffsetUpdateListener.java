package com.handmark.pulltorefresh.library;

import com.a.a.aa;

class ReleaseOffsetUpdateListener implements aa.b_2 {
    final RefreshAnimationHeaderView owner;

    ReleaseOffsetUpdateListener(RefreshAnimationHeaderView view) {
      owner = view;
    }

    @Override
    public void a(aa animation) {
      if (owner.state == RefreshAnimationHeaderView.AnimationState.RELEASE) {
        owner.releaseOffset = (Integer) animation.h();
      }
      owner.postInvalidate();
    }
}
