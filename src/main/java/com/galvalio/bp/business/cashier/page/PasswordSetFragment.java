/*
 * Inflates the password-set layout and does nothing else, since initViews does no setup.
 */
package com.galvalio.bp.business.cashier.page;

import android.os.Bundle;
import android.view.View;

import com.galvalio.bp.R;
import com.galvalio.bp.base.fragment.BaseFragment;

public class PasswordSetFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.cashier_password_set_activity_view;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {

    }

}
