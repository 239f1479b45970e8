/*
 * Opens the bill detail screen for a tapped record, using the merchant number the record click
 * listener supplies.
 */
package com.galvalio.bp.business.bill.binder;

import android.content.Context;

import com.galvalio.bp.business.bill.activity.BillDetailActivity;

/**
 * 查看账单详情BINDER
 */
public class BillDetailBinder extends BillRecordItemBinder {

    @Override
    protected void openDetail(Context context, String record) {
        BillDetailActivity.start(context, record);
    }
}
