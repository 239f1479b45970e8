package com.galvalio.bp.old.biz.receipts2;

import android.content.DialogInterface;

class DatePickerDismissListener implements DialogInterface.OnDismissListener {
    final ReceiptsFragment fragment;

    DatePickerDismissListener(ReceiptsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface target) {
        fragment.selectTab(fragment.selectedTabId);
    }
}
