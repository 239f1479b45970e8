/*
 * Confirm button of the storage permission dialog: it records the click, opens this app's details
 * page in the system settings through the given context, then dismisses the dialog.
 */
package com.galvalio.bp.business.cashier.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.galvalio.material.MaterialDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class StorageSettingsListener implements View.OnClickListener {

    final PicturePickActivity activity;
    final Context context;
    final MaterialDialog dialog;
    
    StorageSettingsListener(PicturePickActivity activity, Context context, MaterialDialog dialog) {
        this.activity = activity;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" scheme with this app's package name tells the settings screen which app's
        // details to show.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
        dialog.dismiss();
    }
    
}
