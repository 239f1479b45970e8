package com.galvalio.bp.old.biz.salesmanagement;

import android.view.View;

import com.galvalio.material.MaterialDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DeleteCancelListener implements View.OnClickListener {
    final GoodsSelectFragment fragment;
    final MaterialDialog dialog;

    DeleteCancelListener(GoodsSelectFragment fragment, MaterialDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        dialog.dismiss();
    }
}
