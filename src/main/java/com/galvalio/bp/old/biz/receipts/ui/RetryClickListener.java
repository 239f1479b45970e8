/*
 * Handles the retry button in the no-network header: it records the click with NBSEventTrace and
 * reloads from page 0 through loadData.
 */
package com.galvalio.bp.old.biz.receipts.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RetryClickListener implements View.OnClickListener {
    final ReceiptsFragment fragment;

    RetryClickListener(ReceiptsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        NBSEventTrace.onClickEvent(view);
        fragment.loadData();
    }
}
