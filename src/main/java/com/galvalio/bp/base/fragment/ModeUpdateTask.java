/*
 * Adjusts whether pulling up is available after a load, but only for lists whose configured mode
 * is BOTH. With totalCount 20 and page 20 the list becomes pull-down only; with page 40 both
 * directions stay enabled.
 */
package com.galvalio.bp.base.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ModeUpdateTask implements Runnable {

    final BaseListFragment owner;
    final int page;

    ModeUpdateTask(BaseListFragment owner, int page) {
        this.owner = owner;
        this.page = page;
    }

    @Override
    public void run() {
        if (PullToRefreshBase.Mode.BOTH == owner.getRefreshMode()) {
            if (owner.totalCount >= page) {

                owner.listView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
            } else {

                owner.listView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }
}
