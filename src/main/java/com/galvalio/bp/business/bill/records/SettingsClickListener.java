package com.galvalio.bp.business.bill.records;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.galvalio.material.MaterialDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 打开设置
 */
class SettingsClickListener implements View.OnClickListener {

    final BillGatherFragment fragment;
    final Context context;
    final MaterialDialog dialog;

    SettingsClickListener(BillGatherFragment fragment, Context context, MaterialDialog dialog) {
        this.fragment = fragment;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Opens this app's details page in the system settings, then dismisses the dialog.
        // Nothing here starts the scan after the user returns.
        final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
        dialog.dismiss();
    }
}
