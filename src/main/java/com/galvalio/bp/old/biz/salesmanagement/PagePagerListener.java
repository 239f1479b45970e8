package com.galvalio.bp.old.biz.salesmanagement;

import android.support.v4.view.ViewPager;

class PagePagerListener implements ViewPager.OnPageChangeListener {
    final RegisterDetailActivity activity;

    PagePagerListener(RegisterDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Stores position as the current tab, moves the pager there, then refreshes the adapter's tab.
     */
    @Override
    public void onPageSelected(int position) {
        activity.currentTab = position;
        activity.viewPager.setCurrentItem(position);
        activity.pagerAdapter.refreshTab();
    }
}
