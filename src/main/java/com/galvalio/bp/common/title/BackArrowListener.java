/*
 * Handles clicks on the title bar's back arrow: it passes the click to an event-tracing hook, then
 * finishes the activity that ActivityHelper returns for the clicked view.
 */
package com.galvalio.bp.common.title;

import android.view.View;

import com.galvalio.bp.old.util.ActivityHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BackArrowListener implements View.OnClickListener {

    final DefaultTitle title;

    BackArrowListener(DefaultTitle title) {
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        ActivityHelper.getActivity(v).finish();
    }
}
