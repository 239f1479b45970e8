/*
 * List row view for one adjustment order, built from the financial_settle_adjust layout, with four
 * public text fields that a caller fills in directly. The fields stay null until onFinishInflate
 * has run, so a view made only through a constructor has nothing to bind to.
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
 * 调整单列表item的自定义View
 */
public class AdjustOrdersItemView extends FrameLayout {

    public TextView adjustNo;
    public TextView settleNo;
    public TextView amount;
    public TextView explain;
    
    public AdjustOrdersItemView(Context context) {
        super(context);
    }

    public AdjustOrdersItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public AdjustOrdersItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    public static AdjustOrdersItemView inflate(ViewGroup parent) {
        // The cast assumes the layout's root element is this class; any other root type throws
        // ClassCastException.
        return (AdjustOrdersItemView) ViewInflater.inflate(parent, R.layout.financial_settle_adjust);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        adjustNo = (TextView) findViewById(R.id.financial_adjust_no);
        settleNo = (TextView) findViewById(R.id.financial_adjust_settle_no);
        amount = (TextView) findViewById(R.id.financial_adjust_amount);
        explain = (TextView) findViewById(R.id.financial_adjust_explain);
    }
}
