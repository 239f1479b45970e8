/*
 * Finishes the host activity whenever the result dialog is dismissed, however that happens.
 */
package com.galvalio.bp.business.bill.records;

import android.content.DialogInterface;

/**
 * 对话框隐藏监听
 */
class DialogDismissListener implements DialogInterface.OnDismissListener {

    final BillGatherResultFragment fragment;

    DialogDismissListener(BillGatherResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // A detached fragment has no activity to finish.
        if (!fragment.isAdded()) {
            return;
        }
        // 不保留后页面
        fragment.getActivity().finish();
    }
}
