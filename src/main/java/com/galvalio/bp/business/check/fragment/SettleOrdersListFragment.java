/*
 * Order list for one reconciliation that reloads itself when an appeal is sent. The adapter gets
 * the reconciliation number and query time, and the loader gets the reconciliation number and
 * query type. onCreate registers a local broadcast receiver for "action_update_appeal" and
 * onDestroy unregisters it. Between those two calls, each such broadcast calls lazyLoad, so the
 * appeal state shown in the rows is refreshed.
 */
package com.galvalio.bp.business.check.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.galvalio.bp.base.mvc.DataLoader;
import com.galvalio.bp.base.mvc.ListItemAdapter;
import com.galvalio.bp.business.check.adapter.SettleOrdersAdapter;
import com.galvalio.bp.business.check.loader.SettleOrdersLoader;
import com.galvalio.bp.business.check.model.SettleOrdersModel.SettleItemModel;

/**
 * 订单列表
 */

public class SettleOrdersListFragment extends BaseQueryFragment<SettleItemModel> {

    private AppealUpdateReceiver appealReceiver = new AppealUpdateReceiver();

    @Override
    protected ListItemAdapter<SettleItemModel> createAdapter() {

        return new SettleOrdersAdapter(reconciliationNo, queryTime);
    }

    @Override
    protected DataLoader<SettleItemModel> createAccessor() {

        return new SettleOrdersLoader(reconciliationNo, queryType);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 监听申诉已发出广播
        IntentFilter filter = new IntentFilter("action_update_appeal");
        // onDestroy() unregisters this same appealReceiver instance, so the field must not be reassigned
        // between the two calls.
        android.support.v4.content.LocalBroadcastManager.getInstance(getContext()).registerReceiver(appealReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 注销申诉已发出广播
        android.support.v4.content.LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(appealReceiver);
    }

    /**
     * A non-static inner class, so it can call the enclosing fragment's lazyLoad; the action check
     * repeats the filter as a guard.
     */
    public class AppealUpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("action_update_appeal".equals(intent.getAction())) {// 申诉已发出广播
                // 刷新列表状态
                SettleOrdersListFragment.this.lazyLoad();
            }
        }
    }


}
