/*
 * Scrolls the coupon list back to its first row, the summary header, when the toolbar it is
 * attached to is clicked.
 */
package com.galvalio.bp.old.biz.transactionflowing.detail;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ScrollToTopListener implements View.OnClickListener {
    final CouponListFragment fragment;

    ScrollToTopListener(CouponListFragment fragment) {
        this.fragment= fragment;
    }

    @Override
    public void onClick(View v) {
    	NBSEventTrace.onClickEvent(v);
    	fragment.listView.setSelection(0);
    }
}
