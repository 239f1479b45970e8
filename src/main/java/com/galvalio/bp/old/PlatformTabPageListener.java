/*
 * Forwards ViewPager page selections to PlatformTabActivity's tab callback; scroll progress and
 * scroll-state changes are ignored.
 */
package com.galvalio.bp.old;

import android.support.v4.view.ViewPager;

class PlatformTabPageListener implements ViewPager.OnPageChangeListener {

    final PlatformTabActivity activity;

    PlatformTabPageListener(PlatformTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int i) {
        // The callback is optional, so with none set a page change does nothing. The selected
        // index i is not passed on to it.
        if (activity.tabCallback != null) {
            activity.tabCallback.onTabChanged();
        }
    }

}
