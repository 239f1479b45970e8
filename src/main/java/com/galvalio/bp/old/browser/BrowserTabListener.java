/*
 * Tab listener that switches the ViewPager to the selected tab. It then fetches that tab's
 * fragment from the activity's pager adapter and calls refresh on it when the fragment implements
 * Refreshable.
 */
package com.galvalio.bp.old.browser;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

class BrowserTabListener extends TabLayout.ViewPagerOnTabSelectedListener {
    final BrowserTabActivity activity ;
    private final ViewPager pager;
    BrowserTabListener(BrowserTabActivity browserTabActivity, ViewPager viewPager) {
        super(viewPager);
        activity = browserTabActivity;
        pager = viewPager;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        super.onTabSelected(tab);
        Object f = activity.pagerAdapter.instantiateItem(pager, tab.getPosition());
        if (f instanceof Refreshable) {
            ((Refreshable) f).refresh();
        }
    }

}
