/*
 * Renders a gather order's amounts, status and metadata into a BillInfoContainer, one labelled row
 * or line per field. The base bind does nothing; subclasses call bindInfo from their own bind, and
 * may change the status color with setStatusTextColor before that. Each field that is empty hides
 * its view. The merchant line also gets a long-press listener that copies the number.
 */
package com.galvalio.bp.business.bill.binder;

import android.text.TextUtils;
import android.view.View;

import com.galvalio.bp.R;
import com.galvalio.bp.base.mvc.ItemController;
import com.galvalio.bp.business.bill.model.BillGatherOrderModel;
import com.galvalio.bp.business.bill.view.BillInfoContainer;
import com.mirero.base.app.AppContext;
import com.mirero.base.util.ResourceUtils;

/**
 * 绑定账单详情信息
 */
public abstract class BillInfoBinder extends ItemController<BillInfoContainer, Object> {

    /**
     * Default status color, read from app resources when the binder is created; subclasses can
     * replace it before binding.
     */
    private int statusTextColor = AppContext.getContext().getResources().getColor(R.color.status_color_text);

    protected void setStatusTextColor(int color) {
        statusTextColor = color;
    }

    /**
     * Does nothing in this class; BillInfoSimpleBinder's override is what sends data on to
     * bindInfo.
     */
    @Override
    public void bind(BillInfoContainer container, Object data) {
    }

    protected void bindInfo(BillInfoContainer container, Object data) {
        // Data is typed as Object, so anything that is not a BillGatherOrderModel is ignored and
        // the container keeps its previous content.
        if (container == null || data == null || !(data instanceof BillGatherOrderModel)) {
            return;
        }
        BillGatherOrderModel model = (BillGatherOrderModel) data;
        // The background is forced to white on every bind, whatever the layout set.
        container.setBackgroundColor(container.getContext().getResources().getColor(R.color.white));
        // Each block sets visibility both ways, so a container bound earlier with a value does not
        // keep a stale row when the new order lacks that field.
        if (TextUtils.isEmpty(model.getOrderAmt())) {
            container.getItemOrder().setVisibility(View.GONE);
        } else {
            container.getItemOrder().setVisibility(View.VISIBLE);
            container.getItemOrder().getTvLeft().setText(R.string.bill_gather_money_order);
            // The amount string is inserted into the money format resource as is; no number
            // parsing or rounding happens here.
            container.getItemOrder().getTvRight().setText(ResourceUtils.getString(R.string.money, model.getOrderAmt()));
        }
        if (TextUtils.isEmpty(model.getDiscountAmt())) {
            container.getItemDiscount().setVisibility(View.GONE);
        } else {
            container.getItemDiscount().setVisibility(View.VISIBLE);
            container.getItemDiscount().getTvLeft().setText(R.string.bill_gather_money_discount);
            container.getItemDiscount().getTvRight().setText(ResourceUtils.getString(R.string.money, model.getDiscountAmt()));
        }
        if (TextUtils.isEmpty(model.getRealPayAmt())) {
            container.getItemActual().setVisibility(View.GONE);
        } else {
            container.getItemActual().setVisibility(View.VISIBLE);
            container.getItemActual().getTvLeft().setText(R.string.bill_gather_money_actual);
            container.getItemActual().getTvRight().setText(ResourceUtils.getString(R.string.money, model.getRealPayAmt()));
        }
        if (TextUtils.isEmpty(model.getDisplayStatus())) {
            container.getItemStatus().setVisibility(View.GONE);
        } else {
            container.getItemStatus().setVisibility(View.VISIBLE);
            container.getItemStatus().getTvLeft().setText(R.string.bill_gather_status_money);
            container.getItemStatus().getTvRight().setText(model.getDisplayStatus());
            // Only the status row gets the configurable color; the other rows keep their layout
            // colors.
            container.getItemStatus().getTvRight().setTextColor(statusTextColor);
        }
        if (TextUtils.isEmpty(model.getMerNo())) {
            container.getTvMerChant().setVisibility(View.GONE);
        } else {
            container.getTvMerChant().setVisibility(View.VISIBLE);
            container.getTvMerChant().setText(ResourceUtils.getString(R.string.bill_gather_info_merchant_number, model
                    .getMerNo()));
            // The listener captures this model, so a later long press copies the merchant number
            // bound here.
            container.getTvMerChant().setOnLongClickListener(new MerchantNumberLongClickListener(this, model));
        }
        if (TextUtils.isEmpty(model.getCreateTime())) {
            container.getTvCreateTime().setVisibility(View.GONE);
        } else {
            container.getTvCreateTime().setVisibility(View.VISIBLE);
            container.getTvCreateTime().setText(ResourceUtils.getString(R.string.bill_gather_info_create_time, model
                    .getCreateTime()));
        }
        if (TextUtils.isEmpty(model.getCashierName())) {
            container.getTvCashier().setVisibility(View.GONE);
        } else {
            container.getTvCashier().setVisibility(View.VISIBLE);
            // Visibility depends only on the cashier name; the mobile is inserted even when it is
            // empty.
            container.getTvCashier().setText(ResourceUtils.getString(R.string.bill_gather_info_cashier, model
                    .getCashierName(), model.getCashierMobile()));
        }
        if (TextUtils.isEmpty(model.getOrderNo())) {
            container.getTvOrderNumber().setVisibility(View.GONE);
        } else {
            container.getTvOrderNumber().setVisibility(View.VISIBLE);
            container.getTvOrderNumber().setText(ResourceUtils.getString(R.string.bill_gather_info_order_number, model
                    .getOrderNo()));
        }
        if (TextUtils.isEmpty(model.getPayType())) {
            container.getTvPayType().setVisibility(View.GONE);
        } else {
            container.getTvPayType().setVisibility(View.VISIBLE);
            container.getTvPayType().setText(ResourceUtils.getString(R.string.bill_gather_info_pay_type, model
                    .getPayType()));
        }
    }
}
