/*
 * Finishes the held activity on a toolbar navigation click, after passing the click to
 * NBSEventTrace; BaseActivity installs it only when isBackEnabled() is true.
 */
package com.galvalio.bp.base.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Closes the screen from the toolbar's navigation button.
 */
class ToolbarBackListener implements View.OnClickListener {
    final BaseActivity activity;

    ToolbarBackListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.finish();
    }
}
