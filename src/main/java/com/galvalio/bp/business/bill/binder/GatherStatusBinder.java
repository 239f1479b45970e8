/*
 * Shows a gather order's amount, status text and paid state in the status area.
 */
package com.galvalio.bp.business.bill.binder;

import android.text.TextUtils;

import com.galvalio.bp.R;
import com.galvalio.bp.base.mvc.ItemController;
import com.galvalio.bp.business.bill.model.BillGatherOrderModel;
import com.galvalio.bp.business.bill.view.BillGatherStatusContainer;
import com.mirero.base.util.ResourceUtils;

/**
 * 收钱的状态区域的Binder
 */
public class GatherStatusBinder extends ItemController<BillGatherStatusContainer, BillGatherOrderModel> {

    @Override
    public void bind(BillGatherStatusContainer container, BillGatherOrderModel data) {
        // A null container or order leaves the view untouched.
        if (data == null || container == null) {
            return;
        }
        // When the amount is empty the money text is left as it was; the status and paid state
        // below are always overwritten.
        if (!TextUtils.isEmpty(data.getOrderAmt())) {
            container.getTvMoney().setText(ResourceUtils.getString(R.string.money, data.getOrderAmt()));
        }
        container.getTvStatus().setText(data.getDisplayStatus());
        container.setPaid(data.isPaid());
    }
}
