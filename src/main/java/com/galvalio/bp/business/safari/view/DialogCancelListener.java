/*
 * Negative-button handler for the camera-permission dialog: it records the click with the NBS
 * event tracer and dismisses the dialog it was built with.
 */
package com.galvalio.bp.business.safari.view;

import android.view.View;

import com.galvalio.material.MaterialDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 关闭对话框
 */
class DialogCancelListener implements View.OnClickListener {

    final SafariHomeTitle title;
    final MaterialDialog dialog;

    DialogCancelListener(SafariHomeTitle title, MaterialDialog materialDialog) {
        this.title = title;
        this.dialog = materialDialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        dialog.dismiss();
    }

}
