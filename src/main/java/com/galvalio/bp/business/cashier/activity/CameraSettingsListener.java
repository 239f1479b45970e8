package com.galvalio.bp.business.cashier.activity;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.galvalio.material.MaterialDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Confirm button of the camera permission dialog. It opens the system application settings list,
 * then dismisses the dialog.
 */
class CameraSettingsListener implements View.OnClickListener {

    final PicturePickActivity activity;
    final MaterialDialog dialog;
    
    CameraSettingsListener(PicturePickActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(Settings.ACTION_APPLICATION_SETTINGS);
        activity.startActivity(intent);
        dialog.dismiss();
    }
    
}
