/*
 * EmptyView sets this on the retry button of an inflated placeholder. It records the click with
 * NBSEventTrace, then forwards it to the host activity's onRetry.
 */
package com.galvalio.bp.base.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RetryClickListener implements View.OnClickListener {
    final EmptyView emptyView;

    RetryClickListener(EmptyView emptyView) {
        super();
        this.emptyView = emptyView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // A host that is neither a BaseActivity nor a BaseFragmentActivity gets no callback.
        if (emptyView.activity instanceof BaseActivity) {
            ((BaseActivity) emptyView.activity).onRetry();
        } else if (emptyView.activity instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) emptyView.activity).onRetry();
        }
    }
}
