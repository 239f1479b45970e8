/*
 * Tapping an editable ID picture reports the click to NBSEventTrace, then asks the owning picture
 * view to open the picker so the picture can be replaced.
 */
package com.galvalio.bp.business.cashier.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PictureAddClickListener implements View.OnClickListener {
    final CashierVerifyIdentityPictureView view;

    PictureAddClickListener(CashierVerifyIdentityPictureView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        view.openPicker();
    }
}
