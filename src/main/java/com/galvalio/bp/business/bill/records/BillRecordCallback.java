package com.galvalio.bp.business.bill.records;

import com.galvalio.bp.network.ApiCallback;
import com.galvalio.bp.business.bill.model.BillRecordModel;
import com.mirero.base.util.CollectionUtils;

class BillRecordCallback extends ApiCallback<BillRecordModel>
{
    BillRecordCallback(BaseRecordFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    final BaseRecordFragment fragment;

    @Override
    public void onSuccess(BillRecordModel billModel)
    {
        // A null data block or an empty item list shows the no-data view. Items and allLoaded are
        // left untouched.
        if (billModel.getData() == null
                || CollectionUtils.isEmpty(billModel.getData().getList()))
        {
            // 设置无数据显示信息
            fragment.showEmpty(true);
        }
        else
        {
            // The server total decides allLoaded after the new rows are appended.
            fragment.appendItems(billModel.getData().getList(), billModel
                    .getData().getTotalCount());
            fragment.showEmpty(false);
        }
    }

    @Override
    public void onFailure(String exceptionMsg)
    {
        // Any failure shows the no-data view. Rows already loaded stay in items while the list is
        // hidden.
        fragment.showEmpty(true);
    }
}
