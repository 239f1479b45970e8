/*
 * Record list for the "receipt" type: the base fragment sends this string in each getRecords
 * request and shows rows with a BillRecordAdapter.
 */
package com.galvalio.bp.business.bill.records;

import com.galvalio.bp.business.bill.adapter.BaseBillRecordAdapter;
import com.galvalio.bp.business.bill.adapter.BillRecordAdapter;

public class ReceiptRecordFragment extends BaseRecordFragment
{

    @Override
    protected String getType()
    {
        return recordType;
    }

    @Override
    protected BaseBillRecordAdapter createAdapter()
    {
        return new BillRecordAdapter();
    }

    private static String recordType;

    static 
    {
        recordType = "receipt";
    }
}
