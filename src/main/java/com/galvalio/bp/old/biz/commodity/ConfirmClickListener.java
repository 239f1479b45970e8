/*
 * Handles the only button of InstantsBuyFragment's shared offline dialog: it closes that dialog,
 * lets the one-time offline tip show again, and finishes the hosting activity.
 */
package com.galvalio.bp.old.biz.commodity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ConfirmClickListener implements View.OnClickListener {
    final InstantsBuyFragment owner;

    ConfirmClickListener(InstantsBuyFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Resetting the flag allows the offline dialog to show again.
        owner.dialog.dismiss();
        owner.offlineTipPending = true;
        owner.getActivity().finish();
    }
}
