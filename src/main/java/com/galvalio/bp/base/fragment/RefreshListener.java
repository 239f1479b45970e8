/*
 * Connects the list's pull gestures to the fragment's loader. Pulling down checks the network and
 * reloads with false and 0. Pulling up passes true and the current totalCount, without a network
 * check.
 */
package com.galvalio.bp.base.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final BaseListFragment owner;

    RefreshListener(BaseListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
        if (owner.checkNetworkOrShowTip()) {
            owner.accessor.load(false, 0, owner);
        }
    }

    @Override
    public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
        owner.accessor.load(true, owner.totalCount, owner);
    }
}
