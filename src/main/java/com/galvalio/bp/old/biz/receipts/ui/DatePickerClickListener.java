/*
 * Opens the fragment's date-range picker when the custom-range radio is clicked, after recording
 * the click with NBSEventTrace.
 */
package com.galvalio.bp.old.biz.receipts.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DatePickerClickListener implements View.OnClickListener {
    final ReceiptsFragment fragment;

    DatePickerClickListener(ReceiptsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        NBSEventTrace.onClickEvent(view);
        fragment.showDatePicker();
    }
}
