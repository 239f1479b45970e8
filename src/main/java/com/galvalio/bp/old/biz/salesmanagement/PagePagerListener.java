package com.galvalio.bp.old.biz.salesmanagement;

import android.support.v4.view.ViewPager;

class PagePagerListener implements ViewPager.OnPageChangeListener {
    final RegisterDetailActivity activity;

    PagePagerListener(RegisterDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    /**
     * Stores arg0 as the current tab, moves the pager there, then refreshes the adapter's tab.
     */
    @Override
    public void onPageSelected(int arg0) {
        activity.currentTab = arg0;
        activity.viewPager.setCurrentItem(arg0);
        activity.pagerAdapter.refreshTab();
    }
}
