/*
 * Each swipe-to-refresh gesture calls the ResultFragment's loadData, so a refresh is a full
 * reload.
 */
package com.galvalio.bp.old.biz.transactionflowing.detail;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ResultFragment fragment;

    RefreshListener(ResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadData();
    }
}
