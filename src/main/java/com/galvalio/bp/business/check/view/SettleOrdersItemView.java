/*
 * A settlement order row view built from XML. inflate() creates it from a layout whose root must
 * be this class. onFinishInflate() then looks up the text fields and attaches the row's click
 * listener to the container. Callers fill the public TextViews directly and call setReNo and
 * setQueryTime. A tap then forwards those two values, together with tags set on the container, to
 * the settlement detail screen.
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

public class SettleOrdersItemView extends FrameLayout {
    
    public RelativeLayout container;
    public TextView ordersNo;
    public TextView cycle;
    public TextView count;
    
    public TextView pay;
    public TextView refund;
    public TextView plat;
    public TextView third;
    public TextView commission;
    
    public TextView amount;
    public TextView isValid;
    
    String reNo;
    String queryTime;
    
    /**
     * One listener per row, created in the instance initializer before any constructor body runs,
     * so it already exists when onFinishInflate attaches it.
     */
    private OnClickListener clickListener;
    
    {
        clickListener = new SettleOrdersClickListener(this);
    }
    
    public SettleOrdersItemView(Context context) {
        super(context);
    }

    public SettleOrdersItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SettleOrdersItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    public static SettleOrdersItemView inflate(ViewGroup parent) {
        // The cast assumes the layout's root element is this class; any other root throws a
        // ClassCastException.
        return (SettleOrdersItemView) ViewInflater.inflate(parent, R.layout.financial_settle_order_item);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        container = (RelativeLayout) findViewById(R.id.financial_settle_container);
        
        ordersNo = (TextView) findViewById(R.id.financial_settle_orders_no);
        cycle = (TextView) findViewById(R.id.financial_settle_cycle);
        count = (TextView) findViewById(R.id.financial_settle_count);
        
        pay = (TextView) findViewById(R.id.financial_settle_pay);
        refund = (TextView) findViewById(R.id.financial_settle_refund);
        plat = (TextView) findViewById(R.id.financial_settle_plat);
        third = (TextView) findViewById(R.id.financial_settle_third);
        commission = (TextView) findViewById(R.id.financial_settle_com);
        
        amount = (TextView) findViewById(R.id.financial_settle_amount);
        isValid = (TextView) findViewById(R.id.financial_settle_isvalid);
        
        // Only the container takes clicks, so the listener reads the settlement tags from the
        // container and not from its child views.
        container.setOnClickListener(clickListener);
    }
    
    public void setQueryTime(String queryTime) {
        this.queryTime = queryTime;
    }
    
    public void setReNo(String reNo) {
        this.reNo = reNo;
    }
}
