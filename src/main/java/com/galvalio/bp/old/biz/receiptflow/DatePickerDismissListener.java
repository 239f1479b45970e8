/*
 * When the date dialog closes, puts the check back on the tab recorded in the fragment's
 * selectedTabId.
 */
package com.galvalio.bp.old.biz.receiptflow;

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
