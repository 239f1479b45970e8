/*
 * Row view for one financial reconciliation entry. inflate builds it from financial_item_layout,
 * onFinishInflate looks up the container and five text fields, and callers read them through the
 * getters to bind data. Every getter returns null until inflation has finished, since the lookups
 * happen only in onFinishInflate.
 */
package com.galvalio.bp.business.check.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvalio.bp.R;
import com.mirero.base.util.ViewInflater;

/**
 * 财务对账view 代表一项数据
 */
public class FinancialItemView extends FrameLayout {
    private TextView settleNo;
    private TextView settleSubject;
    private TextView settleCount;
    private TextView settleAmount;
    private TextView adjustAmount;
    private RelativeLayout container;

    public FinancialItemView(Context context) {
        super(context);
    }

    public FinancialItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FinancialItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public static FinancialItemView inflate(ViewGroup parent) {
        // The cast relies on the layout root being a FinancialItemView.
        return (FinancialItemView) ViewInflater.inflate(parent, R.layout.financial_item_layout);
    }

    /**
     * Runs only from onFinishInflate, when the child views exist; an id missing from the layout
     * leaves its field null, and each cast assumes the widget type declared for that field.
     */
    private void initViews() {
        container = (RelativeLayout) findViewById(R.id.receipts_summary_container);
        settleNo = (TextView) findViewById(R.id.receipts_settle_no);
        settleSubject = (TextView) findViewById(R.id.receipts_settle_subject);
        settleCount = (TextView) findViewById(R.id.receipts_summary_count);
        settleAmount = (TextView) findViewById(R.id.receipts_summary_settle_amount);
        adjustAmount = (TextView) findViewById(R.id.receipts_summary_adjust_amount);
    }

    public TextView getAdjustAmount() {
        return adjustAmount;
    }

    public RelativeLayout getContainer() {
        return container;
    }

    public TextView getSettleAmount() {
        return settleAmount;
    }

    public TextView getSettleCount() {
        return settleCount;
    }

    public TextView getSettleNo() {
        return settleNo;
    }

    public TextView getSettleSubject() {
        return settleSubject;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }
}
