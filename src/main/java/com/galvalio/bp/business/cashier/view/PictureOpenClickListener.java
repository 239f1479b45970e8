/*
 * Tapping the upload placeholder reports the click, then calls openPicker on the owning picture
 * view, which starts PicturePickActivity.
 */
package com.galvalio.bp.business.cashier.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PictureOpenClickListener implements View.OnClickListener {
    final CashierVerifyIdentityPictureView view;

    PictureOpenClickListener(CashierVerifyIdentityPictureView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        view.openPicker();
    }
}
