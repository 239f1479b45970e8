/*
 * Handles a tap on one bill record row by passing the record's merchant number to the owning
 * binder's openDetail.
 */
package com.galvalio.bp.business.bill.binder;

import android.text.TextUtils;
import android.view.View;

import com.galvalio.bp.business.bill.model.BillRecordModel;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 点击某条账单记录单元
 */
class BillRecordClickListener implements View.OnClickListener {

    final BillRecordItemBinder binder;
    final BillRecordModel.BillItemModel model;

    BillRecordClickListener(BillRecordItemBinder binder, BillRecordModel.BillItemModel model) {
        this.binder = binder;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Rows without a merchant number ignore taps, so openDetail is not called with an empty
        // value from here.
        if (!TextUtils.isEmpty(model.getMerNo())) {
            binder.openDetail(v.getContext(), model.getMerNo());
        }
    }

}
