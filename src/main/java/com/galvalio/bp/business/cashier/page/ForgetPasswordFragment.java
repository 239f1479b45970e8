/*
 * Binds a new CashierVerifyPresenter to the root view, which is cast to CashierVerifyView, and
 * passes it the verify_tag integer from the fragment arguments.
 */
package com.galvalio.bp.business.cashier.page;

import android.os.Bundle;
import android.view.View;

import com.galvalio.bp.R;
import com.galvalio.bp.base.fragment.BaseFragment;
import com.galvalio.bp.business.cashier.presenter.CashierVerifyPresenter;
import com.galvalio.bp.business.cashier.view.CashierVerifyView;

public class ForgetPasswordFragment extends BaseFragment {

    private CashierVerifyView verifyView;

    @Override
    protected int getLayoutId() {
        return R.layout.cashier_password_forget_activity_view;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        verifyView = (CashierVerifyView) rootView;
        // Falls back to 0 when there are no arguments or the bundle has no verify_tag entry.
        final int verifyTag = getArguments() != null ? getArguments().getInt("verify_tag", 0) : 0;
        CashierVerifyPresenter presenter = new CashierVerifyPresenter();
        presenter.bind(verifyView, verifyTag);
    }
}
