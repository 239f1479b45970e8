/*
 * Posted by RecordRefreshListener after a pull-up that requested another page; it sets the
 * fragment's list back to allowing both pull-down and pull-up.
 */
package com.galvalio.bp.business.bill.records;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ResetBothModeRunnable implements Runnable
{
    ResetBothModeRunnable(RecordRefreshListener owner)
    {
        this.owner = owner;
    }

    final RecordRefreshListener owner;

    @Override
    public void run()
    {
        owner.owner.listView.setMode(PullToRefreshBase.Mode.BOTH);
    }
}
