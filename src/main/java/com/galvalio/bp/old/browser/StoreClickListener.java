package com.galvalio.bp.old.browser;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Opens the store picker of the tab screen, after reporting the click.
 */
class StoreClickListener implements View.OnClickListener {

    final BrowserTabActivity activity;

    StoreClickListener(BrowserTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        activity.showStorePopup();
    }
}
