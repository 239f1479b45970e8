/*
 * Confirm handler of the storage-permission dialog built in InstantsBuyFragment.showApplyDialog:
 * it sends the user to system settings instead of asking for the permission in place.
 */
package com.galvalio.bp.old.biz.commodity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.galvalio.material.MaterialDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SettingsClickListener implements View.OnClickListener {
    final InstantsBuyFragment owner;
    final Context context;
    final MaterialDialog dialog;

    SettingsClickListener(InstantsBuyFragment owner, Context context, MaterialDialog dialog) {
        this.owner = owner;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Opens this app's own details page in the system settings. It uses the
        // context passed in, then dismisses the dialog.
        Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // The context is the fragment's activity, passed in by showApplyDialog, so no new-task
        // flag is needed; the add page opens only on a later tap once the permission is held.
        context.startActivity(settingsIntent);
        dialog.dismiss();
    }
}
