/*
 * Tapping the delete button reports the click, then resets the owning picture view to state 1, the
 * upload placeholder, which clears its url.
 */
package com.galvalio.bp.business.cashier.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PictureDeleteClickListener implements View.OnClickListener {
    final CashierVerifyIdentityPictureView view;

    PictureDeleteClickListener(CashierVerifyIdentityPictureView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        view.setState(1, null, null);
    }
}
