/*
 * Click handler for a dialog's cancel button: it records the click with NBSEventTrace, then
 * dismisses the dialog given to its constructor.
 */
package com.galvalio.bp.old.biz.commodity;

import android.view.View;

import com.galvalio.material.MaterialDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CancelClickListener implements View.OnClickListener {
    final MaterialDialog dialog;
    final InstantsBuyFragment owner;

    CancelClickListener(InstantsBuyFragment owner, MaterialDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Dismissing is the only effect, so a dialog that blocks touches outside is closed only by
        // this or another button.
        dialog.dismiss();
    }
}
