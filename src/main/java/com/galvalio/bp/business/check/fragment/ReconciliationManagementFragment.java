/*
 * Reconciliation management menu with three entries. Transaction flow opens a tab activity with
 * flash-buy and coupon lists, financial reconciliation opens the financial summary screen, and
 * inventory query shows a toast. Views are looked up from the base class's rootView and wired to
 * this fragment's onClick.
 */
package com.galvalio.bp.business.check.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.galvalio.bp.R;
import com.galvalio.bp.base.fragment.BaseFragment;
import com.galvalio.bp.business.check.activity.FinancialSummaryActivity;
import com.galvalio.bp.old.PlatformTabActivity;
import com.galvalio.bp.old.biz.transactionflowing.detail.CouponListFragment;
import com.galvalio.bp.old.biz.transactionflowing.fragment.FlashBuyFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.mirero.base.utils.ToastUtils;

/**
 * Description    对账管理
 */
public class ReconciliationManagementFragment extends BaseFragment implements View.OnClickListener {

    private RelativeLayout transactionFlowLayout;
    private RelativeLayout financialReconLayout;
    private RelativeLayout inventoryQueryLayout;
    
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reconciliation_management;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        // bindViews must run first; setClickListeners uses the three fields it fills and would
        // throw on nulls otherwise.
        bindViews();
        setClickListeners();
    }

    /**
     * Uses rootView from BaseFragment, so this must run after the layout from getLayoutId has been
     * inflated.
     */
    private void bindViews(){
        transactionFlowLayout = (RelativeLayout) rootView.findViewById(R.id.check_manager_transaction_flow_rl);
        financialReconLayout = (RelativeLayout) rootView.findViewById(R.id.check_manager_financial_reconciliation_rl);
        inventoryQueryLayout = (RelativeLayout) rootView.findViewById(R.id.check_manager_inventory_query_rl);
    }

    private void setClickListeners(){
        transactionFlowLayout.setOnClickListener(this);
        financialReconLayout.setOnClickListener(this);
        inventoryQueryLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Reports the click to the NBSEventTrace instrumentation library before it is handled.
        NBSEventTrace.onClickEvent(v);
        // Clicks from any view other than the three layouts fall through the switch and do
        // nothing.
        switch (v.getId()){
            case R.id.check_manager_transaction_flow_rl:
                // The tab Bundle lists fragment class names with titles in order: flash buy first,
                // then coupons.
                Bundle args = new PlatformTabActivity.TabArgsBuilder().addTab(FlashBuyFragment.class.getName(),
                        getString(R.string.falsh_buy)).addTab(CouponListFragment.class.getName(), getString(R.string.coupons)).build();
                startActivity(PlatformTabActivity.createIntent(getContext(), getString(R.string.reconciliation_management_transaction_flow), args));
                break;
            case R.id.check_manager_financial_reconciliation_rl:
                // The activity's title is passed in as the financial reconciliation string.
                FinancialSummaryActivity.start(getContext(),
                        getString(R.string.financial_reconciliation));
                break;
            case  R.id.check_manager_inventory_query_rl:
                // Inventory query has no screen; the user sees only the
                // check_manage_system_construction toast.
                ToastUtils.show(R.string.check_manage_system_construction);
                break;
        }

    }
}
