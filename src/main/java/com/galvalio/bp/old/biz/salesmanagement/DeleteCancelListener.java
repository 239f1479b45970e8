/*
 * Click handler that reports the click to NBSEventTrace and dismisses the given MaterialDialog; it
 * changes no data and sends no request.
 */
package com.galvalio.bp.old.biz.salesmanagement;

import android.view.View;

import com.galvalio.material.MaterialDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DeleteCancelListener implements View.OnClickListener {
    final MaterialDialog dialog;

    DeleteCancelListener(GoodsSelectFragment fragment, MaterialDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        dialog.dismiss();
    }
}
