/*
 * Click handler for LaunchActivity that records the click through NBSEventTrace, then dismisses
 * the activity's dialog.
 */
package com.galvalio.bp.old;

import com.galvalio.bp.business.launch.LaunchActivity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LaunchActionClickListener implements View.OnClickListener {

    final LaunchActivity activity;

    LaunchActionClickListener(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The dialog field is read at click time, so it must already be assigned when the click
        // arrives or this throws NullPointerException.
        activity.dialog.dismiss();
    }

}
