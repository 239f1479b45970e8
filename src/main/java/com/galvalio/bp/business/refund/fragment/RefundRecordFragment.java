/*
 * Shows one order's details and refunds and, when allowed, a button to apply for a refund.
 * initViews reads the order number and binds the views, and lazyLoad sends the detail request.
 * RecordDetailCallback then either binds the reply through bindOrderData or calls
 * showEmptyState(true), which shows a toast and closes the activity. A refund is offered only when
 * isRefundable holds; RefundItemClickListener then opens the application screen with this order's
 * amounts.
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
import com.galvalio.bp.business.refund.adapter.RefundListAdapter;
import com.galvalio.bp.common.tips.Tips;
import com.galvalio.bp.common.tips.TipsType;
import com.galvalio.bp.old.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.RefreshableListView;
import com.mirero.base.util.CollectionUtils;
import com.mirero.base.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class RefundRecordFragment extends LazyLoadFragment {

    /**
     * Package-visible so RefundItemClickListener can pass it to the refund application screen.
     */
    String merNo;

    /**
     * Package-visible so RecordDetailCallback can write error text into it.
     */
    TextView noNetText;

    private View noDataView;

    private RefreshableListView listView;

    private RefundListAdapter adapter;

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            merNo = bundle.getString("intent_key_refund_no");
        }
    }

    /**
     * 请求订单详情
     */
    final void requestRefundDetail() {
        Tips.show(rootView, TipsType.Loading_Default);
        ServiceFactory.create(BillDetailApi.class)
                .getBillDetail(merNo, AccountManager.getInstance().getStoreId())
                .enqueue(new RecordDetailCallback(this));
    }

    /**
     * 订单详情到底请求不到
     */
    private void showNotExist() {
        // Every empty or failed detail load ends here. getActivity is checked because the reply
        // can arrive after detach; the views are still switched then, but nothing is finished.
        ToastUtil.show(getContext(), ResourceUtils.getString(R.string.no_exist_toast_string));
        listView.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.VISIBLE);
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private void findViews(View view) {
        listView = (RefreshableListView) view.findViewById(R.id.common_fragment_listview);
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        noDataView = view.findViewById(R.id.no_data);
        adapter = new RefundListAdapter();
        listView.setAdapter(adapter);
        noNetText = (TextView) view.findViewById(R.id.tv_no_net);
    }

    /**
     * 塞数据并展示数据
     */
    void bindOrderData(BillDetailModel.BillOrderDataModel bill) {
        if (bill != null) {
            adapter.setItems(bill.getRefundList());

            // The item count depends on refundability: a refundable order gets two empty
            // BillRefundListModel entries after the refunds, and any other order gets one. For
            // example, no refunds and pay status "1002" give two items and a visible button, while
            // one existing refund gives that refund plus one item and no button.
            if (bill.getOrderDetail() != null) {
                List<BillRefundListModel> items = new ArrayList<>();
                items.add(new BillRefundListModel());
                if (isRefundable(bill)) {
                    adapter.setShowButton(true);
                    items.add(new BillRefundListModel());
                    adapter.setClickListener(new RefundItemClickListener(this, bill));
                } else {
                    adapter.setShowButton(false);
                }
                adapter.addItems(items);
                adapter.setGatherOrder(bill.getOrderDetail());
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * In the empty case the views are not just swapped: showNotExist shows a toast and closes the
     * screen.
     */
    void showEmptyState(boolean showEmpty) {
        if (showEmpty) {
            showNotExist();
        } else {
            listView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        }
    }

    /**
     * 是否可退款
     *
     * @param bill
     */
    private boolean isRefundable(final BillDetailModel.BillOrderDataModel bill) {
        // An order is refundable only when its pay status equals the literal "1002" and its refund
        // list is empty. The order detail must be non-null, and bindOrderData calls this method
        // only inside its null check.
        if ("1002".equals(bill.getOrderDetail().getPayStatus()) && CollectionUtils.isEmpty(bill.getRefundList())) {
            return true;
        }
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refund_record_detail;
    }

    @Override
    protected void lazyLoad() {
        requestRefundDetail();
    }

    @Override
    protected void initViews(View root, Bundle savedInstanceState) {
        // merNo must be set here before lazyLoad sends the request.
        readArguments();
        findViews(root);
    }
}
