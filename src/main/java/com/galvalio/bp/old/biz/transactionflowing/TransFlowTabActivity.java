/*
 * Opens the transaction-flow tab screen in place of itself. onCreate builds tab arguments for the
 * flash-buy and coupon fragments, starts PlatformTabActivity with them and the flow title, then
 * finishes.
 */
package com.galvalio.bp.old.biz.transactionflowing;

import android.app.Activity;
import android.os.Bundle;

import com.galvalio.bp.R;
import com.galvalio.bp.old.PlatformTabActivity;
import com.galvalio.bp.old.biz.transactionflowing.detail.CouponListFragment;
import com.galvalio.bp.old.biz.transactionflowing.fragment.FlashBuyFragment;

/**
 * The transaction flow: opens the tab screen with the flash-buy and the coupon tabs.
 */
public class TransFlowTabActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle tabs = new PlatformTabActivity.TabArgsBuilder()
                .addTab(FlashBuyFragment.class.getName(), getString(R.string.falsh_buy))
                .addTab(CouponListFragment.class.getName(), getString(R.string.coupons)).build();
        startActivity(PlatformTabActivity.createIntent(this,
                getString(R.string.reconciliation_management_transaction_flow), tabs));
        // Finishing right away keeps this empty activity out of the back stack, so pressing back
        // on the tabs returns to the screen before it.
        finish();
    }
}
