/*
 * Reports the title-bar tap to event tracing, then calls the appeal activity's submit, which
 * forwards to the fragment's submit handler.
 */
package com.galvalio.bp.business.check.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LaunchAppealClickListener implements View.OnClickListener {
    final LaunchAppealActivity activity;

    LaunchAppealClickListener(LaunchAppealActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        activity.submit();
    }
}
