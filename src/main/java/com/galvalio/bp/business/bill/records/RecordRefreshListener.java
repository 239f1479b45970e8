/*
 * Handles the list's two pull gestures for the fragment: pulling down reloads from page 0, and
 * pulling up requests the next page while allLoaded is false. After a pull-up it posts, after
 * refreshDelay, a runnable that either re-enables both modes or, once everything is loaded, leaves
 * only pull-down.
 */
package com.galvalio.bp.business.bill.records;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 上下拉刷新监听器
 */
class RecordRefreshListener
        implements PullToRefreshBase.OnRefreshListener2<ListView>
{
    RecordRefreshListener(BaseRecordFragment owner)
    {
        this.owner = owner;
    }

    final BaseRecordFragment owner;

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        owner.page = 0;
        owner.items.clear();
        owner.loadData();
        // Re-enables pull-up in case PullDownModeRunnable had turned it off.
        owner.listView.setMode(PullToRefreshBase.Mode.BOTH);
        owner.listView.onRefreshComplete();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        // allLoaded holds the value set by the last appendItems call.
        if (!owner.allLoaded)
        {
            owner.page += 1;
            owner.loadData();
            owner.listView.onRefreshComplete();
            owner.listView
                    .postDelayed(new ResetBothModeRunnable(this),
                            owner.refreshDelay);
        }
        else
        {
            // 如果没有下一页了，不能总是显示footer
            owner.listView.onRefreshComplete();
            owner.listView.postDelayed(new PullDownModeRunnable(this),
                    owner.refreshDelay);
        }
    }
}
