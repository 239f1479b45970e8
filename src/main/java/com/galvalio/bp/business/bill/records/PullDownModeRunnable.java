/*
 * Posted by RecordRefreshListener once every page is loaded; it leaves only pull-down enabled so
 * the list stops offering pull-up.
 */
package com.galvalio.bp.business.bill.records;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullDownModeRunnable implements Runnable
{
    PullDownModeRunnable(RecordRefreshListener owner)
    {
        this.owner = owner;
    }

    final RecordRefreshListener owner;

    @Override
    public void run()
    {
        owner.owner.listView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
    }
}
