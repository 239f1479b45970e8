/*
 * Row view for one settlement detail entry, built from financial_settle_detail_item.
 * onFinishInflate fills eight public text fields, covering the detail number, the refund title,
 * and the pay, refund, platform, third-party, commission and final amounts, which the caller sets
 * directly.
 */
package com.galvalio.bp.business.check.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galvalio.bp.R;
import com.mirero.base.util.ViewInflater;

/**
 * 结算明细ListView的Item的自定义View
 */
public class SettleDetailItemView extends FrameLayout {
    public SettleDetailItemView(Context context) {
        super(context);
    }

    public SettleDetailItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SettleDetailItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * This is the entry point to use: a view made with a constructor alone has no inflated
     * children and never runs onFinishInflate, so every field would stay null.
     */
    public static SettleDetailItemView inflate(ViewGroup parent) {
        return (SettleDetailItemView) ViewInflater.inflate(parent, R.layout.financial_settle_detail_item);
    }

    /**
     * Public and null until onFinishInflate runs; an id absent from the layout leaves its field
     * null.
     */
    public TextView detailNo;
    public TextView refundTitle;
    public TextView payAmount;
    public TextView refundAmount;
    public TextView platformAmount;
    public TextView thirdPartyAmount;
    public TextView commissionAmount;
    public TextView amount;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        detailNo  = (TextView) findViewById(R.id.financial_settle_detail_no);
        refundTitle  = (TextView) findViewById(R.id.financial_settle_detail_refund_title);
        payAmount = (TextView) findViewById(R.id.financial_settle_detail_pay);
        refundAmount = (TextView) findViewById(R.id.financial_settle_detail_refund);
        platformAmount = (TextView) findViewById(R.id.financial_settle_detail_platform);
        thirdPartyAmount = (TextView) findViewById(R.id.financial_settle_detail_third);
        commissionAmount = (TextView) findViewById(R.id.financial_settle_detail_commission);
        amount = (TextView) findViewById(R.id.financial_settle_detail_amount);
    }
}
