/*
 * When the dialog this is registered on closes, passes the ResultFragment's pendingResult to
 * showResultDialog, so the value is read at dismiss time.
 */
package com.galvalio.bp.old.biz.transactionflowing.detail;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {
    final ResultFragment fragment;

    DismissListener(ResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.showResultDialog(fragment.pendingResult);
    }
}
