package com.galvalio.bp.business.safari.settings;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Paging handler: one path restarts from page 1 with a status refresh, the other requests the next
 * page.
 */
class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final SafariMessageFragment fragment;

    RefreshListener(SafariMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.page = 1;
        fragment.refresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.page++;
        // The page is advanced before loading. MessageListCallback steps it back if that page
        // comes back empty.
        fragment.loadPage(fragment.page);
    }
}
