/*
 * OrderDetailFragment.initArguments sets this on the toolbar; a click moves the order list to
 * position 0, the header view.
 */
package com.galvalio.bp.old.biz.transactionflowing.detail;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ScrollTopClickListener implements View.OnClickListener {
    final OrderDetailFragment fragment;

    ScrollTopClickListener(OrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.listView.setSelection(0);
    }
}
