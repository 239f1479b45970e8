/*
 * On confirm, builds queryMonth from the year, a dash and the two-digit one-based month, saves the
 * picked year and month in the static fields, and loads that month. It then marks "other" as
 * checked, which only resets page to 1, as showMonthPicker already did.
 */
package com.galvalio.bp.old.biz.transactionflowing.detail;

import android.view.View;

import com.galvalio.bp.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class MonthConfirmListener implements View.OnClickListener {
    final CouponListFragment fragment;

    MonthConfirmListener(CouponListFragment fragment) {
        this.fragment= fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.queryMonth = fragment.monthPicker.getYear() + "-" + fragment.twoDigit(fragment.monthPicker.getMonth() + 1);
        CouponListFragment.selectedYear = fragment.monthPicker.getYear();
        CouponListFragment.selectedMonth = fragment.monthPicker.getMonth() + 1;
        fragment.loadData();
        fragment.monthDialog.dismiss();
        fragment.checkedId = R.id.coupon_other;
        fragment.checkRadioButton(fragment.checkedId);
    }
}
