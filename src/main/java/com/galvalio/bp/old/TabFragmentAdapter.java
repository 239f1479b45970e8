/*
 * Feeds PlatformTabActivity's ViewPager from a fixed fragment list: position i maps to list entry
 * i, and each page title comes from the title argument of that fragment.
 */
package com.galvalio.bp.old;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

class TabFragmentAdapter extends FragmentPagerAdapter {

    final PlatformTabActivity activity;
    /**
     * Raw list; every element must be a Fragment, or getItem and getPageTitle throw
     * ClassCastException.
     */
    final List fragments;

    TabFragmentAdapter(PlatformTabActivity activity, FragmentManager fm, List fragments) {
        super(fm);
        this.activity = activity;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        return (Fragment) fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Each fragment needs an arguments bundle or this throws NullPointerException; a missing
        // title key gives a null title.
        return ((Fragment)fragments.get(position)).getArguments().getString("title");
    }
    
}
