/*
 * On cancel of the month dialog, stores the picker's year and one-based month anyway. It then
 * re-checks the button for the previous checkedId, so the selection returns to the query still in
 * effect.
 */
package com.galvalio.bp.old.biz.transactionflowing.detail;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class MonthCancelListener implements View.OnClickListener {
    final CouponListFragment fragment;

    MonthCancelListener(CouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        CouponListFragment.selectedYear = fragment.monthPicker.getYear();
        CouponListFragment.selectedMonth = fragment.monthPicker.getMonth() + 1;
        fragment.checkRadioButton(fragment.checkedId);
        fragment.monthDialog.dismiss();
    }
}
