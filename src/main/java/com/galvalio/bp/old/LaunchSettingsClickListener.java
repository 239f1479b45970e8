package com.galvalio.bp.old;

import com.galvalio.bp.business.launch.LaunchActivity;
import android.content.Intent;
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
        // Opens the system application settings screen, then dismisses the launch dialog.
        Intent intent = new Intent(
                Settings.ACTION_APPLICATION_SETTINGS);
        activity.startActivity(intent);
        activity.dialog.dismiss();
    }

}
