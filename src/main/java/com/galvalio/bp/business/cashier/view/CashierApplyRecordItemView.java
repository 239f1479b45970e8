/*
 * A list row holding title, content and date text fields. The fields are looked up once the row is
 * inflated from XML and handed out through getters, so whoever builds the list can fill them.
 */
package com.galvalio.bp.business.cashier.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvalio.bp.R;
import com.mirero.base.util.ViewInflater;

/**
 *
 * 收银员申请记录列表项
 */
public class CashierApplyRecordItemView extends RelativeLayout {
    private TextView date;
    private TextView content;

    private TextView title;
    public CashierApplyRecordItemView(Context context) {
        super(context);
    }

    public CashierApplyRecordItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inflates the row layout against the given parent. The cast only succeeds when that layout's
     * root element is this class; otherwise it throws a ClassCastException.
     */
    public static CashierApplyRecordItemView inflate(ViewGroup parent) {
        return (CashierApplyRecordItemView) ViewInflater.inflate(parent, R.layout.cashier_apply_record_list_item_view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    /**
     * Runs from onFinishInflate, so a row created through a constructor in code keeps all three
     * fields null.
     */
    private void bindViews() {
        title = (TextView) findViewById(R.id.tv_title);
        content = (TextView) findViewById(R.id.tv_content);
        date = (TextView) findViewById(R.id.tv_date);

    }

    public TextView getContent() {
        return content;
    }

    public TextView getDate() {
        return date;
    }

    public TextView getTitle() {
        return title;
    }

}
