/*
 * Default retry button: it dismisses the shared dialog and allows dialogs again without reloading
 * anything.
 */
package com.galvalio.bp.old.browser;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DialogRetryListener implements View.OnClickListener {

    final BrowserActivity activity;

    DialogRetryListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        activity.dialog.dismiss();
        activity.canShowDialog = true;
    }
}
