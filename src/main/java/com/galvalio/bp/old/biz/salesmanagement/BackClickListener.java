/*
 * Handles a click by recording it with NBSEventTrace and then running the activity's normal
 * back-button handling through onBackPressed.
 */
package com.galvalio.bp.old.biz.salesmanagement;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BackClickListener implements View.OnClickListener {
    final RegisterDetailActivity activity;

    BackClickListener(RegisterDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.onBackPressed();
    }
}
