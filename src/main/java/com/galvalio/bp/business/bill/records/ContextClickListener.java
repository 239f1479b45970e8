/*
 * Passes a click on its view to NBSEventTrace.onClickEvent, then calls the fragment's
 * openCashierBecome with the clicked view's context.
 */
package com.galvalio.bp.business.bill.records;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ContextClickListener implements View.OnClickListener
{
    ContextClickListener(BillInterceptorFragment fragment)
    {
        this.fragment = fragment;
    }

    final BillInterceptorFragment fragment;

    @Override
    public void onClick(View view)
    {
        NBSEventTrace.onClickEvent(view);
        fragment.openCashierBecome(view.getContext());
    }
}
