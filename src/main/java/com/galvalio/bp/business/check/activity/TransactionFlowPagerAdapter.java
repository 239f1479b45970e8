/*
 * Fragment pager adapter for TransactionFlowActivity, backed by a raw list of fragments. List
 * order is page order, and each tab title is read from that fragment's arguments.
 */
package com.galvalio.bp.business.check.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;

import java.util.List;

class TransactionFlowPagerAdapter extends FragmentPagerAdapter {
    TransactionFlowPagerAdapter(TransactionFlowActivity activity, FragmentManager fm, List fragments) {
        super(fm);
        this.activity = activity;
        this.fragments = fragments;
    }

    final List fragments;
    final TransactionFlowActivity activity;

    @Override
    public Fragment getItem(int position) {
        // Elements are cast to Fragment, so the list must hold only fragments.
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Each fragment needs an arguments Bundle with a "title" string; without arguments,
        // getArguments() returns null and this throws.
        return ((Fragment) fragments.get(position)).getArguments().getString("title");
    }
}
