/*
 * Opens the record fragment's date picker on a click. The click is first passed to NBSEventTrace
 * and, only while the fragment has an activity, reported to FmsAgent with a fixed event name.
 */
package com.galvalio.bp.business.bill.records;

import android.view.View;

import com.galvalio.bp.old.stats.FmsAgent;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

// 打开日历控件
class DateButtonClickListener implements View.OnClickListener
{
    DateButtonClickListener(BaseRecordFragment fragment)
    {
        this.fragment = fragment;
    }

    final BaseRecordFragment fragment;

    @Override
    public void onClick(View view)
    {
        NBSEventTrace.onClickEvent(view);
        if (fragment.getActivity() != null)
        {
            FmsAgent.onEvent(fragment.getActivity(), "FB_SCANRECIPAYMENTLIST_DATE");
        }
        fragment.showDatePicker();
    }
}
