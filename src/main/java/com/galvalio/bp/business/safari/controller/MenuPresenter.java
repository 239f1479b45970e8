package com.galvalio.bp.business.safari.controller;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.galvalio.bp.R;
import com.galvalio.bp.base.api.ServerConfig;
import com.galvalio.bp.base.mvc.ItemController;
import com.galvalio.bp.base.network.ApiConfig;
import com.galvalio.bp.business.account.model.AuthModel;
import com.galvalio.bp.business.bill.activity.BillInterceptorActivity;
import com.galvalio.bp.business.check.activity.CheckManageActivity;
import com.galvalio.bp.business.safari.view.HomeGridItem;
import com.galvalio.bp.common.utils.ImageUtils;
import com.galvalio.bp.old.AppContext;
import com.galvalio.bp.old.AppUtils;
import com.galvalio.bp.old.PlatformTabActivity;
import com.galvalio.bp.old.PlatformTopbarActivity;
import com.galvalio.bp.old.biz.analysis.VisitorAnalysisFragment;
import com.galvalio.bp.old.biz.commodity.BrandFragment;
import com.galvalio.bp.old.biz.commodity.InstantsBuyFragment;
import com.galvalio.bp.old.biz.finance.TransFlowFragment;
import com.galvalio.bp.old.biz.marketing.MarketingHomeFragment;
import com.galvalio.bp.old.biz.receiptflow.ReceiptsFragment;
import com.galvalio.bp.old.biz.salesmanagement.RegisterListFragment;
import com.galvalio.bp.old.browser.BrowserActivity;
import com.galvalio.bp.old.browser.RefreshableBrowserFragment;
import com.galvalio.bp.old.browser.BrowserTabActivity;
import com.galvalio.bp.old.home.HomeFragment;
import com.galvalio.bp.old.module.session.SessionManager;
import com.galvalio.bp.old.stats.FmsAgent;
import com.squareup.picasso.Picasso;
import com.mirero.base.util.ResourceUtils;

/**
 * Binds one home-grid menu entry and opens it on tap. The instance keeps only the most recently
 * bound menu, and every tap acts on that one.
 */
public class MenuPresenter extends ItemController<HomeGridItem, AuthModel.Menu> {

    private AuthModel.Menu menu;
    /**
     * This single listener is reused across binds. It reads the menu field at tap time, so it
     * always follows the latest bind.
     */
    private View.OnClickListener clickListener = new MenuClickListener(this);

    @Override
    public void bind(HomeGridItem item, AuthModel.Menu model) {
        // Null item or model leaves the view untouched and keeps the previously bound menu.
        if (item == null || model == null) return;

        // Must be set before the listener can fire, because openMenu reads this field rather than
        // a captured model.
        this.menu = model;

        item.getName().setText(model.getDisplayName());

        ImageView image = item.getIcon();

        // The width is read at bind time. Before layout, getWidth() returns 0.
        Picasso.with(item.getContext())
                .load(ImageUtils.buildUrlForWidth(menu.getIcon(), image.getWidth()))
                .placeholder(R.mipmap.home_grid_item_icon_default)
                .into(image);

        // Set on every bind with the same listener, so rebinding never stacks listeners.
        item.setOnClickListener(clickListener);
    }

    /**
     * Tries the session page for the menu's function id first. Any exception falls back to the
     * built-in handlers below, which run only when online. Offline, only a toast is shown.
     */
    final void openMenu(final Context ctx) {
        String url = ApiConfig.buildUrl(menu.getUrl());
        try {
            String functionId = String.valueOf(menu.getId());
            Bundle extras = new Bundle();
            extras.putString("url", url);
            SessionManager.getInstance().openPage(functionId, extras);
        } catch (Exception e) {
            e.printStackTrace();
            // Opening by function id failed; fall back to the built-in menu handlers.
            if (AppUtils.isNetworkAvailable()) {
                // Name matches are checked before any configured id, so these two menus never
                // reach the id-based branches.
                if (TextUtils.equals(menu.getName(), "FB_HOME_SCANRECI")) {
                    BillInterceptorActivity.start(ctx);
                    FmsAgent.onEvent(ctx, "FB_HOME_SCANRECI");
                } else if (TextUtils.equals(menu.getName(), "FB_HOME_FINA")) {
                    CheckManageActivity.start(ctx);
                    FmsAgent.onEvent(ctx, "FB_HOME_FINA");
                } else {
                    // Tabbed browser pages need both a title array and a URL array configured for
                    // this id. If either lookup returns -1, the id-based branches below are tried
                    // instead.
                    if (ServerConfig.getMenuConfig().getStatusTitleResId(menu.getId()) != -1 && ServerConfig.getMenuConfig().getTitleResId(menu.getId()) != -1) {

                        // Staff pages get an empty title: this applies when the URL contains
                        // "/staff?" or the display name equals the staff label.
                        String title = !url.contains("/staff?") && !menu.getDisplayName().equals("员工管理") ? menu.getDisplayName() : "";
                        // "&status=" is appended directly, so the built URL must already carry a
                        // query string.
                        BrowserTabActivity.start(ctx, url + "&status=", ctx.getResources().getStringArray(ServerConfig.getMenuConfig().getTitleResId(menu.getId())), ctx.getResources().getStringArray(ServerConfig.getMenuConfig().getStatusTitleResId(menu.getId())), title);
                    } else if (menu.getId() == Integer.valueOf(ServerConfig.getMenuConfig().getAnalysisMenuId())) {
                        FmsAgent.onEvent(ctx, "FB_HOME_STOREANA");
                        PlatformTabActivity.TabArgsBuilder builder = new PlatformTabActivity.TabArgsBuilder().addTab(RefreshableBrowserFragment.class.getName(), "概览").putArg(RefreshableBrowserFragment.class.getName(), "url", ApiConfig.getFirstUrl())
                                .addTab(VisitorAnalysisFragment.class.getName(), "访客分析").putArg(VisitorAnalysisFragment.class.getName(), "url", ApiConfig.getSecondUrl());
                        ctx.startActivity(PlatformTabActivity.createIntent(ctx, "店铺分析", builder.build()));

                    } else if (menu.getId() == Integer.valueOf(ServerConfig.getMenuConfig().getCommodityMenuId())) {
                        FmsAgent.onEvent(ctx, "FB_HOME_GOODSMANA");
                        Bundle extras = new PlatformTabActivity.TabArgsBuilder().addTab(InstantsBuyFragment.class.getName(), ResourceUtils.getString(R.string.commodity_instants_buy)).putArg(InstantsBuyFragment.class.getName(), "url", ApiConfig.getFirstUrl())
                                .addTab(BrandFragment.class.getName(), ResourceUtils.getString(R.string.commodity_brand)).putArg(BrandFragment.class.getName(), "url", ApiConfig.getSecondUrl()).build();
                        ctx.startActivity(PlatformTabActivity.createIntent(ctx, ResourceUtils.getString(R.string.index_commodity_text), extras));

                    } else if (menu.getId() == Integer.valueOf(ServerConfig.getMenuConfig().getMarketingMenuId())) {
                        FmsAgent.onEvent(ctx, "FB_PROMTION_ANA");
                        Bundle extras = new Bundle();
                        extras.putString("from", HomeFragment.class.getName());
                        extras.putString("to", MarketingHomeFragment.class.getName());
                        PlatformTopbarActivity.startWithArgs(ctx, extras.getString("to"), menu.getDisplayName(), extras);
                    } else if (menu.getId() == Integer.valueOf(ServerConfig.getMenuConfig().getStaffMenuId())) {
                        FmsAgent.onEvent(ctx, "FB_HOME_SALEMANA");
                        Bundle extras = new Bundle();
                        extras.putString("from", HomeFragment.class.getName());
                        extras.putString("url", url);
                        extras.putString("to", RegisterListFragment.class.getName());
                        PlatformTopbarActivity.startWithArgs(ctx, extras.getString("to"), menu.getDisplayName(), extras);
                    } else if (menu.getId() == Integer.valueOf(ServerConfig.getMenuConfig().getReportMenuId())) {
                        FmsAgent.onEvent(ctx, "FB_HOME_FINA");
                        Bundle extras = new Bundle();
                        extras.putString("from", HomeFragment.class.getName());
                        extras.putString("to", TransFlowFragment.class.getName());
                        PlatformTopbarActivity.startWithArgs(ctx, extras.getString("to"), menu.getDisplayName(), extras);
                    } else if (menu.getId() == Integer.valueOf(ServerConfig.getMenuConfig().getReceiptsMenuId())) {
                        FmsAgent.onEvent(ctx, "FB_CHECKOUT_LST");
                        // startForResult is given the current activity rather than ctx.
                        PlatformTopbarActivity.startForResult(AppContext.getCurrentActivity(), ReceiptsFragment.class.getName(), "收款流水");
                    } else {
                        // Any menu not matched above opens its URL in the plain browser.
                        BrowserActivity.start(ctx, url);
                    }
                }
            } else {
                AppUtils.showToast(R.string.error_message_text_offline);
            }
        }
    }
}
