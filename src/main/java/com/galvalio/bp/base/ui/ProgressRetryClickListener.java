/*
 * Default handler for the progress fragment's retry button: records the click, switches back to
 * the progress state and calls loadData again.
 */
package com.galvalio.bp.base.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ProgressRetryClickListener implements View.OnClickListener {
    final ProgressFragment fragment;

    ProgressRetryClickListener(final ProgressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.setContentShown(false);
        fragment.loadData();
    }
}
