/*
 * Negative-button handler for the update dialog. It reports the click for event tracing and closes
 * the dialog. When finishOnConfirm is set, which is the forced-update case, it also finishes the
 * activity.
 */
package com.galvalio.bp.business.safari.activity;

import android.view.View;

import com.galvalio.material.MaterialDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DialogConfirmClickListener implements View.OnClickListener {
    final SafariActivity activity;
    final MaterialDialog dialog;
    final boolean finishOnConfirm;

    DialogConfirmClickListener(SafariActivity activity, MaterialDialog dialog, boolean finishOnConfirm) {
        this.activity = activity;
        this.dialog = dialog;
        this.finishOnConfirm = finishOnConfirm;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        dialog.dismiss();
        if (finishOnConfirm) {
            activity.finish();
        }
    }
}
