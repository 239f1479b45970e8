/*
 * Click handler that logs the tap through NBSEventTrace, then calls goBack on the
 * BrowserTabActivity it was built with.
 */
package com.galvalio.bp.old.browser;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BackClickListener implements View.OnClickListener {
    final BrowserTabActivity activity ;
    BackClickListener(BrowserTabActivity browserTabActivity) {
        activity = browserTabActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.goBack();
    }
    
    
}
