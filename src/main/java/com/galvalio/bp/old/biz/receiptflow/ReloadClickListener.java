/*
 * Reloads the list from page 0 when the reload button in the no-net panel is tapped.
 */
package com.galvalio.bp.old.biz.receiptflow;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ReloadClickListener implements View.OnClickListener {
    final ReceiptsFragment fragment;

    ReloadClickListener(ReceiptsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.loadData();
    }
}
