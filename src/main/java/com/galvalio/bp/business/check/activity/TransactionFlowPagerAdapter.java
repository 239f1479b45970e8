package com.galvalio.bp.business.check.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.af;
import android.support.v4.app.x;

import java.util.List;

/**
 * Serves the given fragment list to the transaction flow pager.
 */
class TransactionFlowPagerAdapter extends af {
    /**
     * The list is kept by reference, not copied. Every element must be a Fragment, or the casts
     * below throw.
     */
    TransactionFlowPagerAdapter(TransactionFlowActivity activity, x fm, List fragments) {
        super(fm);
        this.activity = activity;
        this.fragments = fragments;
    }

    final List fragments;
    final TransactionFlowActivity activity;

    @Override
    public Fragment a(int position) {
        // Position must lie within the list.
        return (Fragment) fragments.get(position);
    }

    @Override
    public int b() {
        return fragments.size();
    }

    @Override
    public CharSequence c(int position) {
        return ((Fragment) fragments.get(position)).i().getString("title");
    }
}
