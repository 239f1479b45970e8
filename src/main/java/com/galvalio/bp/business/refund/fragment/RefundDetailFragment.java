/*
 * Read-only detail view of one order and its refunds. initViews reads the order number, binds the
 * list and empty views, and logs a view event. The lazy-load hook then calls requestRefundDetail,
 * and RefundDetailCallback feeds the reply into bindOrderData or showEmptyState. Unlike
 * RefundRecordFragment, it offers no refund button, and an empty result keeps the screen open.
 */
package com.galvalio.bp.business.refund.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galvalio.bp.R;
import com.galvalio.bp.network.ServiceFactory;
import com.galvalio.bp.base.fragment.LazyLoadFragment;
import com.galvalio.bp.business.account.service.AccountManager;
import com.galvalio.bp.business.bill.api.BillDetailApi;
import com.galvalio.bp.business.bill.model.BillDetailModel;
import com.galvalio.bp.business.bill.model.BillRefundListModel;
import com.galvalio.bp.business.refund.activity.RefundDetailActivity;
import com.galvalio.bp.business.refund.adapter.RefundListAdapter;
import com.galvalio.bp.common.tips.Tips;
import com.galvalio.bp.common.tips.TipsType;
import com.galvalio.bp.old.stats.FmsAgent;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.RefreshableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 退款订单详情
 */

public class RefundDetailFragment extends LazyLoadFragment {

    /**
     * Package-visible so RefundDetailCallback can put error text into it.
     */
    TextView noNetText;

    /**
     * Sent with the store id to fetch the detail; it stays null when no arguments were given.
     */
    private String merNo;

    private View noDataView;

    private RefreshableListView listView;

    private RefundListAdapter adapter;

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            merNo = bundle.getString(RefundDetailActivity.EXTRA_MER_NO);
        }
    }

    /**
     * 请求订单详情
     */
    final void requestRefundDetail() {
        Tips.show(rootView, TipsType.Loading_Default);
        ServiceFactory.create(BillDetailApi.class)
                .getBillDetail(merNo, AccountManager.getInstance().getStoreId())
                .enqueue(new RefundDetailCallback(this));
    }

    private void findViews(View root) {
        listView = (RefreshableListView) root.findViewById(R.id.common_fragment_listview);
        // Pull-to-refresh is turned off, so a new load happens only through the retry tip.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        noDataView = root.findViewById(R.id.no_data);
        adapter = new RefundListAdapter();
        listView.setAdapter(adapter);

        noNetText = (TextView) root.findViewById(R.id.tv_no_net);
    }

    /**
     * 塞数据并展示数据
     */
    void bindOrderData(BillDetailModel.BillOrderDataModel bill) {
        // A null bill leaves the adapter untouched.
        if (bill != null) {
            // The refund list is set first. When an order detail exists, one empty
            // BillRefundListModel is appended after the refunds, and the order is passed to the
            // adapter separately. With two refunds, three items are handed to the adapter.
            adapter.setItems(bill.getRefundList());

            if (bill.getOrderDetail() != null) {
                List<BillRefundListModel> items = new ArrayList<>();
                items.add(new BillRefundListModel());
                adapter.addItems(items);
                adapter.setGatherOrder(bill.getOrderDetail());
            }
            // One notify covers both setItems and addItems.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Swaps between the list and the empty view; true hides the list.
     */
    void showEmptyState(boolean showEmpty) {
        if (showEmpty) {
            listView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refund_record_detail;
    }

    @Override
    protected void lazyLoad() {
        // The detail request starts from the lazy-load hook, after initViews has read merNo.
        requestRefundDetail();
    }

    @Override
    protected void initViews(View root, Bundle savedInstanceState) {
        readArguments();
        findViews(root);
        // The analytics event needs a context, so it is skipped when the fragment is not attached.
        if (getContext() != null) {
            FmsAgent.onEvent(getContext(), "FB_SCANRECIPAYMENTDETAILS");
        }

    }
}
