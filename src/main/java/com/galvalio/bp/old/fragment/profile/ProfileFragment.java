package com.galvalio.bp.old.fragment.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galvalio.bp.R;
import com.galvalio.bp.base.fragment.BaseFragment;
import com.galvalio.bp.business.account.model.BpAccountModel;
import com.galvalio.bp.business.account.service.AccountManager;
import com.galvalio.bp.old.AppUtils;

/**
 * 个人信息: the signed-in account, its plaza and the store name from the user info.
 */
public class ProfileFragment extends BaseFragment {

    TextView storeNameView;

    public ProfileFragment() {
        Bundle args = new Bundle();
        args.putString("title", AppUtils.getString(R.string.account_profile_title));
        setArguments(args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profile;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        TextView accountView = (TextView) rootView.findViewById(R.id.profile_account);
        TextView plazaView = (TextView) rootView.findViewById(R.id.profile_plaza_name);
        storeNameView = (TextView) rootView.findViewById(R.id.profile_store_name);

        BpAccountModel account = AccountManager.getInstance().getAccount();
        if (account != null) {
            accountView.setText(account.mLoginTelephone);
            plazaView.setText(account.getPlazaName());
        }
        // The store name comes with the user info, fetched again each time the page opens.
        AccountManager.getInstance().getUserInfo(new ProfileUserInfoCallback(this));
    }
}
