/*
 * Header of a refund detail screen with six text fields: amount paid, payment status, date, record
 * number, cashier and reason. inflate builds it from the detail-head layout, and onFinishInflate
 * binds each field to its view id. The getters then expose the TextViews so a caller can fill them
 * in; before inflation finishes, every getter returns null.
 */
package com.galvalio.bp.business.refund.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvalio.bp.R;
import com.mirero.base.util.ViewInflater;

/**退款详情头部
 */
public class RefundHeadItemView extends LinearLayout {
    private TextView payMoney;
    private TextView payStatus;
    private TextView date;
    private TextView recordNo;
    private TextView cashier;
    private TextView reason;
    public RefundHeadItemView(Context context) {
        super(context);
    }

    public RefundHeadItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefundHeadItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public static RefundHeadItemView inflate(ViewGroup parent) {
        // The cast requires the root element of layout_refund_detail_head to be this class.
        return (RefundHeadItemView) ViewInflater.inflate(parent,
                R.layout.layout_refund_detail_head);
    }

    public TextView getCashier() {
        return cashier;
    }

    public TextView getDate() {
        return date;
    }

    public TextView getPayMoney() {
        return payMoney;
    }

    public TextView getPayStatus() {
        return payStatus;
    }

    public TextView getReason() {
        return reason;
    }

    public TextView getRecordNo() {
        return recordNo;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Each id must exist in the inflated layout; a missing id leaves that field null and its
        // getter returns null.
        payMoney = (TextView) findViewById(R.id.pay_money_text);
        payStatus =(TextView) findViewById(R.id.pay_status_text);
        date =(TextView) findViewById(R.id.remark_order_date);
        recordNo =(TextView) findViewById(R.id.remark_order_no);
        cashier =(TextView) findViewById(R.id.remark_order_refund);
        reason =(TextView) findViewById(R.id.remark_refund_reason);
    }

}
