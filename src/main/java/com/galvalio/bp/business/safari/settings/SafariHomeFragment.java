package com.galvalio.bp.business.safari.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;

import com.galvalio.bp.R;
import com.galvalio.bp.base.fragment.LazyLoadFragment;
import com.galvalio.bp.business.account.AuthManager;
import com.galvalio.bp.business.account.model.AuthModel;
import com.galvalio.bp.business.account.model.BpUserInfoModel;
import com.galvalio.bp.business.account.service.AccountManager;
import com.galvalio.bp.business.safari.adapter.SafariHomeGridAdapter;
import com.galvalio.bp.business.safari.view.SafariHomeTitle;
import com.galvalio.bp.common.tips.Tips;
import com.galvalio.bp.common.tips.TipsType;
import com.mirero.base.util.CollectionUtils;

import java.util.List;

/**
 * Home tab: shows the menu grid built from the auth model, plus the store name title.
 */
public class SafariHomeFragment extends LazyLoadFragment {

    GridView gridView;
    SafariHomeTitle title;

    private SafariHomeGridAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.safari_home_fragment;
    }

    @Override
    protected void lazyLoad() {
        loadAuth();
        loadUserTitle();
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        gridView = (GridView) contentView.findViewById(R.id.safari_home_grid_view);
        title = (SafariHomeTitle) contentView.findViewById(R.id.safari_home_title);

        adapter = new SafariHomeGridAdapter();
        gridView.setAdapter(adapter);
    }

    private void loadUserTitle() {
        // A null callback returns the cached user, if any. A returned user with a store name is
        // used directly.
        BpUserInfoModel user = AccountManager.getInstance().getUserInfo(null);
        if (user == null || TextUtils.isEmpty(user.getStoreName())) {
            // The title is fetched asynchronously only when no store name is available yet.
            AccountManager.getInstance().getUserInfo(new UserInfoCallback(this));
        } else {
            title.getHomeTitle().setText(user.getStoreName());
        }
    }

    /**
     * A cached auth model binds immediately. Otherwise the loading tip is shown and AuthCallback
     * binds or reports failure.
     */
    final void loadAuth() {
        if (AuthManager.getInstance().getAuthModel() != null) {
            bindAuth(AuthManager.getInstance().getAuthModel());
        } else {
            Tips.show(gridView, TipsType.Loading_Default);
            AuthManager.getInstance().loadAuthModel(new AuthCallback(this));
        }
    }

    final void showNoNetwork() {
        // The loading tip is dismissed first, so only the no-network tip remains, with a retry
        // tap.
        Tips.dismiss(gridView, TipsType.Loading_Default);
        View view = Tips.show(gridView, TipsType.Empty_No_Network).getTipView();
        view.findViewById(R.id.tips_tv_no_network).setOnClickListener(new NoNetworkClickListener(this));
    }

    void bindAuth(AuthModel authModel) {
        showHistoryUrl(authModel.getHistoryUrl());
        showMenus(authModel.getMenuList());
    }

    private void showMenus(List<AuthModel.Menu> menus) {
        // A null or empty menu list keeps whatever the grid already shows.
        if (CollectionUtils.isEmpty(menus)) return;
        adapter.setItems(menus);
    }

    /**
     * True while the fragment is attached and its views exist, so a late reply may touch them.
     */
    final boolean isFragmentActive() {
        return isAdded() && getView() != null && viewCreated;
    }

    private void showHistoryUrl(String url) {
        title.setHistoryUrl(url);
    }
}
