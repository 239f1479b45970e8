/*
 * Floating button handler that records the click and opens the store picker through showPopup.
 */
package com.galvalio.bp.old.browser;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PopupClickListener implements View.OnClickListener {

    final BrowserActivity activity;

    PopupClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.showPopup();
    }
}
