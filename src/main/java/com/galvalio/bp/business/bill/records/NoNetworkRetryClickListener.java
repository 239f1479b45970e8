/*
 * Attached by loadData to the no-network tip: a click removes that tip and calls loadData again
 * with the fragment's current page and date. If the network is still down, loadData shows the tip
 * again with a new listener.
 */
package com.galvalio.bp.business.bill.records;

import android.view.View;

import com.galvalio.bp.common.tips.Tips;
import com.galvalio.bp.common.tips.TipsType;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class NoNetworkRetryClickListener implements View.OnClickListener
{
    NoNetworkRetryClickListener(BaseRecordFragment fragment)
    {
        this.fragment = fragment;
    }

    final BaseRecordFragment fragment;

    @Override
    public void onClick(View view)
    {
        NBSEventTrace.onClickEvent(view);
        Tips.dismiss(fragment.container, TipsType.Empty_No_Network);
        fragment.loadData();
    }
}
