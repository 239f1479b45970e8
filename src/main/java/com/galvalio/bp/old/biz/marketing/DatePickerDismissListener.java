/*
 * Re-checks the radio stored in the fragment's selectedId when the date range dialog closes, so
 * dismissing without a pick restores the earlier choice.
 */
package com.galvalio.bp.old.biz.marketing;

import android.content.DialogInterface;

class DatePickerDismissListener implements DialogInterface.OnDismissListener {

    final MarketingHomeFragment fragment;

    DatePickerDismissListener(MarketingHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.checkDateRadio(fragment.selectedId);
    }

}
