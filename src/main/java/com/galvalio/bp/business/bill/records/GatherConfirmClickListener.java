/*
 * Parses the typed amount and starts the scan for it.
 */
package com.galvalio.bp.business.bill.records;

import android.view.View;

import com.galvalio.bp.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.mirero.base.utils.ToastUtils;

/**
 * 收款
 */
class GatherConfirmClickListener implements View.OnClickListener {

    final BillGatherFragment fragment;

    GatherConfirmClickListener(BillGatherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        double price;
        try {
            // Empty or non-numeric text throws NumberFormatException. Any parsable value, such as
            // 0 or 12.5, goes on to startScan unchanged.
            price = Double.parseDouble(fragment.moneyInput.getText().toString());
        } catch (Exception e) {
            // 金额无法解析时提示输入错误
            ToastUtils.show(R.string.bill_gather_money_input_error);
            return;
        }
        fragment.startScan(v.getContext(), price);
    }
}
