package com.galvalio.bp.business.safari.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galvalio.material.MaterialDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 *  权限设置
 */
class PermissionSettingsListener implements View.OnClickListener {

    final SafariHomeTitle title;
    final Context context;
    final MaterialDialog dialog;

    PermissionSettingsListener(SafariHomeTitle title, Context context, MaterialDialog materialDialog) {
        this.title = title;
        this.context = context;
        this.dialog = materialDialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Opens this app's details page in system settings so the user can grant camera access there. The
        // dialog closes after the start call.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
        dialog.dismiss();
    }

}
