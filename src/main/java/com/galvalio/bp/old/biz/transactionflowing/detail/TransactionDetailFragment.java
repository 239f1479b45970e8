/*
 * Shows one page of instant order detail for a date range read from the hosting activity's "args"
 * bundle. onCreate builds the offline dialog, and createContentView sets up the RecyclerView and
 * reads the dates through loadArguments. loadData calls CouponApi.queryInstantDetail, handing the
 * outcome to DetailResponseListener, which calls showDetail, or to DetailErrorListener. When
 * offline, the tip dialog shows once and the error view replaces the content.
 */
package com.galvalio.bp.old.biz.transactionflowing.detail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ViewStubCompat;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.galvalio.bp.R;
import com.galvalio.bp.base.ui.ProgressFragment;
import com.galvalio.bp.old.AppUtils;
import com.galvalio.bp.old.biz.transactionflowing.CouponApi;
import com.galvalio.bp.old.biz.transactionflowing.adapter.InstantOrderDetailAdapter;
import com.galvalio.bp.old.biz.transactionflowing.model.InstantDetailResult;
import com.galvalio.bp.old.biz.transactionflowing.model.InstantDetailResult.InstantOrderItem;
import com.galvalio.bp.widget.SpacingDecoration;
import com.galvalio.material.MaterialDialog;

import java.util.List;

public class TransactionDetailFragment extends ProgressFragment {

    private TextView queryTimeView;
    private RecyclerView listView;

    /**
     * Kept as a field because showDetail passes it to each new adapter.
     */
    private Bundle args;
    private String startDate;
    private String endDate;
    private String dateText;

    /**
     * Private and not changed in this class, so each request asks for page 1 with pageSize 20.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    MaterialDialog dialog;
    /**
     * Cleared after the offline tip is shown; ConfirmClickListener sets it back to true.
     */
    transient boolean offlineTipPending = true;

    private void initDialog() {
        dialog = new MaterialDialog(getActivity())
            .setPositiveButton(R.string.common_confirm, new ConfirmClickListener(this));
    }

    private void loadArguments() {
        args = getActivity().getIntent().getBundleExtra("args");
        startDate = args.getString("startDate");
        endDate = args.getString("endDate");
        // startDate must be present in args; equal dates show as one date, otherwise both go into
        // the interval string.
        if (startDate.equals(endDate)) {
            dateText = startDate;
        } else {
            dateText = getString(R.string.query_interval_time, startDate, endDate);
        }
        queryTimeView.setText(getResources().getString(R.string.query_time, dateText));
    }

    void showDetail(InstantDetailResult response) {
        List<InstantOrderItem> orderList = response.getItems();
        // A null item list keeps the current adapter; any non-null list, even an empty one, gets a
        // new adapter.
        if (orderList != null) {
            listView.setAdapter(new InstantOrderDetailAdapter(getActivity(), orderList, args));
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }

    @Override
    protected void loadData() {
        // When offline, the error view replaces the content, and the tip dialog shows only while
        // offlineTipPending is set and isAdded() is true.
        if (AppUtils.isNetworkAvailable()) {
            setErrorShown(false);
            CouponApi.queryInstantDetail(startDate, endDate, pageIndex, pageSize,
                    new DetailResponseListener(this),
                    new DetailErrorListener(this));
        } else {
            if (offlineTipPending && isAdded()) {
                dialog.setMessage(getResources().getString(R.string.error_message_text_offline)).show();
                offlineTipPending = false;
            }
            setContentShown(false);
            setErrorShown(true);
        }
    }

    @Override
    protected View createContentView(ViewStubCompat stub) {
        stub.setLayoutResource(R.layout.fragment_check_instant_detail);
        View contentView = stub.inflate();

        queryTimeView = (TextView) contentView.findViewById(R.id.detail_query_time);
        listView = (RecyclerView) contentView.findViewById(R.id.detail_list);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listView.addItemDecoration(new SpacingDecoration(15));

        // Called after queryTimeView is found, since it sets that view's text.
        loadArguments();

        return contentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The dialog is built here, so it exists before any loadData call can show it.
        initDialog();
    }

}
