/*
 * Click handler that records the click through NBSEventTrace and finishes the PlatformTabActivity
 * it was created with.
 */
package com.galvalio.bp.old;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PlatformTabCloseListener implements View.OnClickListener {

    final PlatformTabActivity activity;

    PlatformTabCloseListener(PlatformTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        activity.finish();
    }

}
