/*
 * Dialog button handler that dismisses the activity's dialog, sets dialogHandled and then finishes
 * the activity.
 */
package com.galvalio.bp.old.browser;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CloseClickListener implements View.OnClickListener {
    final BrowserTabActivity activity ;
    CloseClickListener(BrowserTabActivity browserTabActivity) {
        activity = browserTabActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.dialog.dismiss();
        activity.dialogHandled = true;
        activity.finish();
    }
}
