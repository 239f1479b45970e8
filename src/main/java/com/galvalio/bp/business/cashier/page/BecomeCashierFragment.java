/*
 * Shows the become-cashier screen. initViews creates the presenter. Each onResume shows a loading
 * tip and sends an authenticate request with the merchant and store ids, and BecomeCashierCallback
 * binds the reply through that presenter.
 */
package com.galvalio.bp.business.cashier.page;

import android.os.Bundle;
import android.view.View;

import com.galvalio.bp.R;
import com.galvalio.bp.network.ServiceFactory;
import com.galvalio.bp.base.fragment.LazyLoadFragment;
import com.galvalio.bp.business.account.service.AccountManager;
import com.galvalio.bp.business.cashier.presenter.CashierBecomePresenter;
import com.galvalio.bp.business.cashier.api.AuthenticationApi;
import com.galvalio.bp.common.tips.Tips;
import com.galvalio.bp.common.tips.TipsType;

public class BecomeCashierFragment extends LazyLoadFragment {

    /**
     * Package-visible so BecomeCashierCallback can call bind on it. It is created in initViews,
     * which must have run before a reply arrives.
     */
    CashierBecomePresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.cashier_become_cashier_view;
    }

    /**
     * Intentionally empty; the authenticate request is sent from onResume() instead.
     */
    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        presenter = new CashierBecomePresenter();
    }

    @Override
    public void onResume() {
        // Every call to onResume() shows the loading tip again and sends a new authenticate request.
        super.onResume();
        Tips.show(rootView, TipsType.Loading_Default);
        ServiceFactory.create(AuthenticationApi.class)
                .authenticate("1",AccountManager.getInstance().getMerchantId(), AccountManager.getInstance().getStoreId(), "1")
                .enqueue(new BecomeCashierCallback(this));
    }
}
