/*
 * Copies an order's merchant number to the clipboard on a long press and confirms it with a toast.
 */
package com.galvalio.bp.business.bill.binder;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.galvalio.bp.R;
import com.galvalio.bp.business.bill.model.BillGatherOrderModel;
import com.mirero.base.util.ResourceUtils;
import com.mirero.base.utils.ToastUtils;

/**
 * 长按复制商户编号
 */
class MerchantNumberLongClickListener implements View.OnLongClickListener {

    final BillInfoBinder binder;
    final BillGatherOrderModel model;

    MerchantNumberLongClickListener(BillInfoBinder binder, BillGatherOrderModel model) {
        this.binder = binder;
        this.model = model;
    }

    @Override
    public boolean onLongClick(View v) {
        ClipboardManager cm;
        cm = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the model's raw merchant number, not the formatted text shown in the view.
        cm.setText(model.getMerNo());
        ToastUtils.show(ResourceUtils.getString(R.string.copy_info_merchant_number));
        // Returning true consumes the long press, so the view does not also handle it as a click.
        return true;
    }
}
