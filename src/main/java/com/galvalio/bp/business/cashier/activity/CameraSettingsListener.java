package com.galvalio.bp.business.cashier.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.galvalio.material.MaterialDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Confirm button of the camera permission dialog. It opens this app's details page in the system
 * settings, then dismisses the dialog.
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
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
        dialog.dismiss();
    }
    
}
