/*
 * Cancel button of the picture picker: it records the click and finishes PicturePickActivity
 * without setting a result, so no picture reaches the caller.
 */
package com.galvalio.bp.business.cashier.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CancelPickListener implements View.OnClickListener {

    final PicturePickActivity activity;
    
    CancelPickListener(PicturePickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.finish();
    }
    
}
