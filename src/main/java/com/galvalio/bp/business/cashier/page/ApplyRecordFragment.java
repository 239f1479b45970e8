/*
 * Shows a list of apply records. initViews creates the list view's adapter, and lazyLoad calls
 * loadRecords. loadRecords checks the network, shows a loading tip and enqueues a query keyed by
 * the current user, merchant and store ids. ApplyRecordCallback then fills the package-visible
 * adapter, so initViews must have run before a reply arrives.
 */
package com.galvalio.bp.business.cashier.page;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.galvalio.bp.R;
import com.galvalio.bp.network.ServiceFactory;
import com.galvalio.bp.base.fragment.LazyLoadFragment;
import com.galvalio.bp.business.account.service.AccountManager;
import com.galvalio.bp.business.cashier.adapter.CashierApplyRecordAdapter;
import com.galvalio.bp.business.cashier.api.ApplyRecordApi;
import com.galvalio.bp.common.tips.Tips;
import com.galvalio.bp.common.tips.TipsType;
import com.mirero.base.utils.NetworkUtils;
import com.mirero.base.utils.ToastUtils;

/**
 * 申请记录fragment
 */
public class ApplyRecordFragment extends LazyLoadFragment {

    private ListView recordListView;
    /**
     * Created in initViews and filled through setItems by ApplyRecordCallback when the reply has
     * records.
     */
    CashierApplyRecordAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.cashier_apply_record_list_view;
    }

    @Override
    protected void lazyLoad() {
        loadRecords();
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        recordListView = (ListView) rootView.findViewById(R.id.record_list_view);
        adapter = new CashierApplyRecordAdapter();
        recordListView.setAdapter(adapter);
    }

    /**
     * load apply records
     */
    private void loadRecords() {

        // Offline, no request is sent: the toast and the no-network tip are shown, and the loading
        // tip never appears.
        if(!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.show(R.string.error_message_network);
            Tips.show(rootView, TipsType.Empty_No_Network);
            return;
        }

        Tips.show(rootView, TipsType.Loading_Default);
        ServiceFactory.create(ApplyRecordApi.class)
                .queryApplyRecords(AccountManager.getInstance().getUserId(),
                        AccountManager.getInstance().getMerchantId(), AccountManager.getInstance().getStoreId())
                .enqueue(new ApplyRecordCallback(this));
    }
}
