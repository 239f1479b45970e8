/*
 * On click, closes the dialog, then sends RegisterApi.deleteGoods with the fragment's token, user
 * id and event id and the goods code at the stored position.
 */
package com.galvalio.bp.old.biz.salesmanagement;

import android.view.View;

import com.galvalio.material.MaterialDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Deletes the goods row on the server; the reply reloads the enrolment like a commit does.
 */
class DeleteConfirmListener implements View.OnClickListener {
    final GoodsSelectFragment fragment;
    final MaterialDialog dialog;
    /**
     * The goods code is looked up only when the click arrives, so this must still be a valid index
     * into goodsList at that time.
     */
    final int position;

    DeleteConfirmListener(GoodsSelectFragment fragment, MaterialDialog dialog, int position) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        dialog.dismiss();
        RegisterApi.deleteGoods(fragment.token, fragment.userId, fragment.eventId,
                fragment.goodsList.get(position).getGoodsCode(), new GoodsCommitListener(fragment));
    }
}
