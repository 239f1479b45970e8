/*
 * Reports a tap to event tracing, then finishes the FolderActivity it holds, whichever view was
 * tapped.
 */
package com.galvalio.bp.business.check.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FolderBackClickListener implements View.OnClickListener {
    final FolderActivity activity;

    FolderBackClickListener(FolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        activity.finish();
    }
}
