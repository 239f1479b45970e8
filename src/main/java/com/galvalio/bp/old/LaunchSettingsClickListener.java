/*
 * Click handler attached to a LaunchActivity dialog button; after NBSEventTrace records the click,
 * it leaves the app for the system's per-app settings screen.
 */
package com.galvalio.bp.old;

import com.galvalio.bp.business.launch.LaunchActivity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LaunchSettingsClickListener implements View.OnClickListener {

    final LaunchActivity activity;

    LaunchSettingsClickListener(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // Opens this app's details page in the system settings, then dismisses the launch dialog.
        Intent intent = new Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
        // The dialog is dismissed after the settings activity is started, so the user who comes
        // back from settings no longer sees it.
        activity.dialog.dismiss();
    }

}
