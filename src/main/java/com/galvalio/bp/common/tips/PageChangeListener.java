/*
 * Clears the tips of a TipsLayout that wraps a ViewPager child once the pager selects any page.
 * TipsLayout registers it in attachToPager. On selection it dismisses each stacked tip, which can
 * restore the target, and then unregisters the layout's current listener, so it acts on one
 * selection only.
 */
package com.galvalio.bp.common.tips;

import android.support.v4.view.ViewPager;

import java.util.ArrayList;

/**
 * 页面变化后处理
 *
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    
    final TipsLayout layout;
    final ViewPager pager;
    
    PageChangeListener(TipsLayout layout, ViewPager pager) {
        this.layout = layout;
        this.pager = pager;
    }
    
    @Override
    public void onPageSelected(int position) {
        if (layout.tipStack.size() > 0) {
            // dismiss removes entries from the stack, so iterate over a copy
            for (TipsInfo info : new ArrayList<TipsInfo>(layout.tipStack)) {
                if (info != null) {
                    layout.dismiss(info.getTarget(), info.getType());
                }
            }
        }
        pager.removeOnPageChangeListener(layout.pageChangeListener);
    }
    
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        
    }
    
    @Override
    public void onPageScrollStateChanged(int state) {
        
    }
}
