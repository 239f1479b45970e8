/*
 * Back-arrow handler for PlatformTopbarActivity's toolbar that records the click through
 * NBSEventTrace and finishes the activity.
 */
package com.galvalio.bp.old;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TopbarCloseListener implements View.OnClickListener {

    final PlatformTopbarActivity activity;

    TopbarCloseListener(PlatformTopbarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        activity.finish();
    }
}
