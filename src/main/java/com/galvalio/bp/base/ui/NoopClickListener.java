/*
 * EmptyView sets this on the retry button of a placeholder already in the layout. It records the
 * click with NBSEventTrace and does nothing else.
 */
package com.galvalio.bp.base.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class NoopClickListener implements View.OnClickListener {
    final EmptyView emptyView;

    NoopClickListener(EmptyView emptyView) {
        super();
        this.emptyView = emptyView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // do nothing
    }
}
