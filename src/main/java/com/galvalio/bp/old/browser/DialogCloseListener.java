/*
 * Close button of the shared dialog: it dismisses the dialog, allows dialogs again and finishes
 * BrowserActivity.
 */
package com.galvalio.bp.old.browser;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DialogCloseListener implements View.OnClickListener {

    final BrowserActivity activity;

    DialogCloseListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        activity.dialog.dismiss();
        activity.canShowDialog = true;
        activity.finish();
    }
}
