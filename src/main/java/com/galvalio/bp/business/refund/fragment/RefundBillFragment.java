/*
 * Refund variant of the bill record list. It supplies the base fragment with the type string
 * "refund" and a RefundBillListAdapter, and leaves the rest to BaseRecordFragment.
 */
package com.galvalio.bp.business.refund.fragment;

import com.galvalio.bp.business.bill.adapter.BaseBillRecordAdapter;
import com.galvalio.bp.business.bill.records.BaseRecordFragment;
import com.galvalio.bp.business.refund.adapter.RefundBillListAdapter;

/**
 * 退款列表fragment
 */
public class RefundBillFragment extends BaseRecordFragment {

    private static String refundType = "refund";

    @Override
    protected String getType() {
        return refundType;
    }

    @Override
    protected BaseBillRecordAdapter createAdapter() {
        return new RefundBillListAdapter();
    }
}
