/*
 * Shows a paged list of orders for one goodsId and date range read from the "args" bundle of the
 * hosting activity's intent. createContentView finds the views and adds a header with the title
 * and total count, then calls initArguments, which writes into those views. loadData asks
 * CouponApi.queryOrderDetail for page pageIndex, and OrderResponseListener or OrderErrorListener
 * report back through showOrders and the shared pageIndex and listView fields. onLoadMore advances
 * pageIndex until the list holds totalCount items. When offline, a tip dialog is shown once
 * instead of sending a request.
 */
package com.galvalio.bp.old.biz.transactionflowing.detail;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.ViewStubCompat;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.galvalio.bp.R;
import com.galvalio.bp.base.ui.ProgressFragment;
import com.galvalio.bp.old.AppUtils;
import com.galvalio.bp.old.PlatformTopbarActivity;
import com.galvalio.bp.old.biz.transactionflowing.CouponApi;
import com.galvalio.bp.old.biz.transactionflowing.adapter.OrderListAdapter;
import com.galvalio.bp.old.biz.transactionflowing.model.OrderDetailResult;
import com.galvalio.bp.old.biz.transactionflowing.model.OrderDetailResult.OrderItem;
import com.galvalio.bp.widget.LoadMoreListener;
import com.galvalio.bp.widget.LoadingMoreListView;
import com.galvalio.material.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailFragment extends ProgressFragment implements LoadMoreListener {

    /**
     * Built in onCreate, so it exists before loadData can show it offline.
     */
    MaterialDialog dialog;
    /**
     * Cleared after the offline tip is shown so later offline loads skip it;
     * OrderConfirmClickListener sets it back to true.
     */
    transient boolean offlineTipPending = true;

    /**
     * Replaced by the response list for page 1 and appended to for later pages; onLoadMore
     * compares its size with totalCount.
     */
    private List<OrderItem> orderList;
    LoadingMoreListView listView;
    private OrderListAdapter adapter;

    private TextView queryTimeView;
    private TextView titleView;
    private TextView totalCountView;

    private String goodsId;
    private String onlyRefund;
    private String startDate;
    private String endDate;
    private String dateText;

    /**
     * Taken from the first item of the last non-empty response; 0 until one arrives.
     */
    private int totalCount;

    /**
     * 1-based; package-private so the response and error listeners can read it and roll it back.
     */
    int pageIndex = 1;
    private int pageSize = 10;

    private void initArguments() {
        Bundle args = getActivity().getIntent().getBundleExtra("args");
        String goodsName = args.getString("goodsName");
        onlyRefund = args.getString("onlyRefund");
        goodsId = args.getString("goodsId");

        startDate = args.getString("startDate");
        endDate = args.getString("endDate");
        // startDate must be in args since it is dereferenced here; equal dates show as that single
        // date, otherwise both go into the interval string.
        if (startDate.equals(endDate)) {
            dateText = startDate;
        } else {
            dateText = getResources().getString(R.string.query_interval_time, startDate, endDate);
        }
        queryTimeView.setText(getResources().getString(R.string.query_time, dateText));

        titleView.setText(goodsName);
        
        // Starts empty so onLoadMore can take its size before any response has arrived.
        orderList = new ArrayList<OrderItem>();

        // Requires a PlatformTopbarActivity host, since getToolbar returns null for any other
        // activity.
        getToolbar().setOnClickListener(new ScrollTopClickListener(this));
    }

    private void initConfirmDialog() {
        dialog = new MaterialDialog(getActivity()).setPositiveButton(R.string.common_confirm, new OrderConfirmClickListener(this));
    }

    void showOrders(OrderDetailResult response, boolean append) {
        // An empty or null item list changes nothing, so totalCount and the shown orders keep
        // their previous values.
        if (null == response.getItems() || response.getItems().size() <= 0 ) {
            return;
        }
        // the total number of orders travels on the first item
        totalCount = Integer.parseInt(response.getItems().get(0).totalCount);
        totalCountView.setText(getString(R.string.total_acount, totalCount));

        if (append) {
            orderList.addAll(response.getItems());
            // With the one header added in createContentView, position orderList.size() is the
            // last loaded order, e.g. position 20 for 20 orders.
            listView.setSelection(orderList.size());
        } else {
            // Page 1 adopts the response's own list and a new adapter; appends for later pages go
            // into this list.
            orderList = response.getItems();
            adapter = new OrderListAdapter(getActivity(), orderList, onlyRefund);
            listView.setAdapter(adapter);
        }

        // For an append, adapter must already exist from an earlier page-1 response.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void loadData() {
        if (AppUtils.isNetworkAvailable()) {
            setErrorShown(false);
            //Call API to get detail orders items
            CouponApi.queryOrderDetail(onlyRefund, startDate, endDate , pageIndex, pageSize, goodsId,
                    new OrderResponseListener(this),
                    new OrderErrorListener(this));
        } else {
            // Unlike TransactionDetailFragment, the offline path keeps the content view and hides
            // the error view.
            if (offlineTipPending && isAdded()) {
                dialog.setMessage(getResources().getString(R.string.error_message_text_offline)).show();
                offlineTipPending = false;
            }
            setContentShown(true);
            setErrorShown(false);
        }
    }

    @Override
    public void onLoadMore() {
        // Once the loaded count reaches the header total, for example 30 of 30, and isAdded() is true,
        // no request is sent.
        if (orderList.size() >= totalCount && isAdded()) {
            AppUtils.showToast(getActivity(), getString(R.string.error_no_more_data));
            listView.onLoadComplete();
        } else if (!AppUtils.isNetworkAvailable()) {
            // Offline: no request runs, so the page stays and the footer completes here.
            loadData();
            listView.onLoadComplete();
        } else {
            // Incremented before the request so the next page is fetched; OrderErrorListener steps
            // it back on failure, e.g. 2 returns to 1.
            pageIndex++;
            loadData();
        }
    }

    /**
     * Returns null when the host is not a PlatformTopbarActivity.
     */
    protected Toolbar getToolbar() {
        android.support.v4.app.FragmentActivity activity = getActivity();
        if (activity instanceof PlatformTopbarActivity) {
            return ((PlatformTopbarActivity)activity).getToolbar();
        }
        return null;
    }


    @Override
    protected View createContentView(ViewStubCompat stub) {
        stub.setLayoutResource(R.layout.fragment_check_instant_order_detail);
        View contentView = stub.inflate();

        queryTimeView = (TextView) contentView.findViewById(R.id.detail_query_time);
        
        // The header is inflated without a parent and added to the list before showOrders ever
        // sets an adapter.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_check_instant_order_header,
                null);
        titleView = (TextView) header.findViewById(R.id.order_title);
        totalCountView  = (TextView) header.findViewById(R.id.order_total_count);
        
        listView = (LoadingMoreListView) contentView.findViewById(R.id.detail_loading_more);
        listView.addHeaderView(header);
        listView.setOnLoadingMoreListener(this);

        // Must follow the findViewById calls, since it writes to queryTimeView and titleView and
        // sets the toolbar listener.
        initArguments();
            
        return contentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built here rather than in createContentView so the dialog is ready before any loadData
        // call.
        initConfirmDialog();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // No menu item is handled here.
        return false;
    }

}
