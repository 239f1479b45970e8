/*
 * Bill record item binder whose openDetail opens RefundDetailActivity for the given merNo, which
 * reaches RefundDetailFragment in its arguments.
 */
package com.galvalio.bp.business.refund.presenter;

import android.content.Context;

import com.galvalio.bp.business.bill.binder.BillRecordItemBinder;
import com.galvalio.bp.business.refund.activity.RefundDetailActivity;

public class RefundDetailPresenter extends BillRecordItemBinder {

    @Override
    protected void openDetail(Context context, String merNo) {
        RefundDetailActivity.start(context, merNo);
    }

}
