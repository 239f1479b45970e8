/*
 * Base for list fragments that query by reconciliation number, settlement number, type and query
 * time. onPreInit reads these values from the fragment arguments into protected fields for
 * subclasses. If a query time was given, a centred label showing it is added to the top container.
 */
package com.galvalio.bp.business.check.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galvalio.bp.R;
import com.galvalio.bp.base.fragment.BaseListFragment;

/**
 * Description 基础查询Fragment
 */

public abstract class BaseQueryFragment<T> extends BaseListFragment<T>{

    /**
     * These fields stay null when no arguments were set, and a subclass that reads them gets null
     * too.
     */
    protected String reconciliationNo;  //对账流水号
    protected String settleNo;          //结算单号
    protected String queryType;         //账单类型标识
    protected String queryTime;         //查询时间若为空则不显示
    protected Bundle arguments;
    protected TextView queryTimeView;   //显示查询日期的View

    @Override
    protected void onPreInit() {
        if(getArguments() != null) {
            arguments = getArguments();
            if(arguments != null) {
                // Argument keys are "reNo", "settleNo", "type" and "queryTime"; a caller building
                // the Bundle must use these exact keys.
                reconciliationNo = arguments.getString("reNo");
                settleNo = arguments.getString("settleNo");
                queryType = arguments.getString("type");
                queryTime = arguments.getString("queryTime");
            }
        }
    }

    @Override
    protected void onTopViewCreated(FrameLayout container) {
        // With a null or empty query time the label is not created and the container's visibility
        // is left as it was; queryTimeView then stays null.
        if(!TextUtils.isEmpty(queryTime)){
            queryTimeView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.tips_query_time, null);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            // The label is added with wrap-content size and centred horizontally inside the top
            // FrameLayout.
            container.addView(queryTimeView, params);
            queryTimeView.setText(queryTime);
            container.setVisibility(View.VISIBLE);
        }
    }
}
