/*
 * When the date-range picker closes, re-checks the radio saved in selectedRadioId, so a rejected
 * or abandoned range puts back the earlier choice.
 */
package com.galvalio.bp.old.biz.receipts.ui;

import android.content.DialogInterface;

class DatePickerDismissListener implements DialogInterface.OnDismissListener {
    final ReceiptsFragment fragment;

    DatePickerDismissListener(ReceiptsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        fragment.selectRadio(fragment.selectedRadioId);
    }
}
