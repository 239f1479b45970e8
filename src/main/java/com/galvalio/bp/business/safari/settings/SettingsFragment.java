/*
 * Builds the settings screen and holds the actions its rows trigger. initViews sets the title,
 * wires every row to one shared SettingsClickListener and fills in the cache size and version
 * labels. That listener then calls back into the package-private methods here. Network work goes
 * out through callbacks that check isAlive before touching views: checkVersion leads to
 * VersionCallback, showUpdateDialog and UrlClickListener, and logout leads to LogoutCallback. The
 * cache label field is package-visible so ClearCacheConfirmListener can reset it.
 */
package com.galvalio.bp.business.safari.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galvalio.bp.R;
import com.galvalio.bp.network.ServiceFactory;
import com.galvalio.bp.base.config.AppConfig;
import com.galvalio.bp.base.fragment.LazyLoadFragment;
import com.galvalio.bp.business.account.service.AccountManager;
import com.galvalio.bp.business.cashier.activity.CashierBecomeActivity;
import com.galvalio.bp.business.safari.api.VersionApi;
import com.galvalio.bp.business.safari.cache.CacheUtils;
import com.galvalio.bp.business.safari.model.VersionModel;
import com.galvalio.bp.common.tips.Tips;
import com.galvalio.bp.common.tips.TipsType;
import com.galvalio.bp.common.title.DefaultTitle;
import com.galvalio.bp.old.AppUtils;
import com.galvalio.bp.old.stats.FmsAgent;
import com.galvalio.material.MaterialDialog;
import com.mirero.base.utils.NetworkUtils;
import com.mirero.base.utils.ToastUtils;

/**
 * Setting Fragment
 */
public class SettingsFragment extends LazyLoadFragment {

    /**
     * Assigned in bindViews, so it is null until initViews has run; ClearCacheConfirmListener
     * rewrites it after a clear.
     */
    TextView cacheSizeView;
    /**
     * Created along with the fragment and shared by all rows; it dispatches on view id.
     */
    private View.OnClickListener clickListener = new SettingsClickListener(this);
    
    @Override
    protected int getLayoutId() {
        return R.layout.safari_set_fragment;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        setupTitle();
        bindViews();
    }

    private void setupTitle() {
        DefaultTitle titleLayout = (DefaultTitle) rootView.findViewById(R.id.safari_setting_title);
        titleLayout.setTitle(R.string.home_settings_text);
        titleLayout.setLeftArrowVisible(false);
    }

    
    
    private void bindViews(){
        rootView.findViewById(R.id.settings_help_center).setOnClickListener(clickListener);
        rootView.findViewById(R.id.settings_change_password).setOnClickListener(clickListener);
        rootView.findViewById(R.id.settings_clear_cache).setOnClickListener(clickListener);
        rootView.findViewById(R.id.settings_exit).setOnClickListener(clickListener);
        rootView.findViewById(R.id.settings_advice_feedback).setOnClickListener(clickListener);
        rootView.findViewById(R.id.settings_phone).setOnClickListener(clickListener);
        rootView.findViewById(R.id.safari_setting_cashier).setOnClickListener(clickListener);

        cacheSizeView = (TextView) rootView.findViewById(R.id.settings_cache_size);
        
        // Measured each time the views are set up; the folder walk runs on the calling thread.
        cacheSizeView.setText(CacheUtils.getCacheSize(getActivity()));
        
        // The upgrade row is wired separately because its label also shows the app version through
        // a format string.
        TextView versionNameTV = (TextView) rootView.findViewById(R.id.settings_check_upgrade);
        versionNameTV.setText(getString(R.string.settings_check_upgrade_format, AppConfig.getAppVersion()));
        versionNameTV.setOnClickListener(clickListener);
        
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * 检查更新
     */
    final void checkVersion() {
        // Without network the request is not sent, and a network error toast is shown instead.
        if ( ! NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.error_message_network);
            return;
        }
        
        // Sends the protocol version as currVersionCode; the reply goes to VersionCallback, which
        // may call showUpdateDialog.
        ServiceFactory.create(VersionApi.class)
        .fetchLatestVersion(AppConfig.getProtocolVersion())
        .enqueue(new VersionCallback(this));
    }

    /**
     * 清除缓存二次确认
     */
    final void confirmClearCache(){
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.setting_clean_cache_message));
        // A null listener on the negative button just closes the dialog; only the positive button
        // clears the cache.
        builder.setNegativeButton(getString(R.string.common_cancel), null);
        builder.setPositiveButton(getString(R.string.common_confirm), new ClearCacheConfirmListener(this));
        builder.create().show();
    }

    /**
     * 显示升级提示
     */
    void showUpdateDialog(VersionModel.Data data, String url){
        // Replies can arrive after the view is gone, so no dialog is built then.
        if ( ! isAlive()) return;
        
        final MaterialDialog dialog = new MaterialDialog(getActivity());
        final boolean isForce = data.isMustUpdate();
        String msg;
        String leftBtnText;
        // A forced update makes the dialog not cancelable by back or outside touch and uses a
        // different message and left button text. The left button still dismisses it through
        // CancelClickListener.
        if (isForce) {
            msg = getString(R.string.version_update_force);
            leftBtnText = getString(R.string.common_cancel);
        } else {
            msg = getString(R.string.version_update_normal);
            leftBtnText = getString(R.string.btn_version_update_later);
        }

        dialog.setTitle(R.string.version_update_title)
            .setMessage(msg)
            .setCancelable( ! isForce)
            .setNegativeButton(leftBtnText, new CancelClickListener(this, dialog))
            .setPositiveButton(R.string.btn_version_update_new,new UrlClickListener(this, url));
        dialog.show();
    }

    /**
     * True while the fragment is attached and its views exist, so a late reply may touch them.
     */
    final boolean isAlive() {
        return isAdded() && getView() != null && viewCreated;
    }

    /**
     * Opens the download url of the update dialog in the browser.
     */
    void openUrl(String url) {
        startActivity(AppUtils.getUrlIntent(url));
    }

    /**
     * 进入收银员申请页面
     */
    void openCashier(Context context){
        // Like checkVersion, this stops with a network toast when offline; the analytics event is
        // recorded only after the cashier page is started.
        if ( ! NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.error_message_network);
            return;
        }
        
        CashierBecomeActivity.start(context);
        FmsAgent.onEvent(context, "FB_SET_BECOMECASHIERS");
    }

    /**
     * 下线
     */
    void logout(Context context) {
        // The loading tip shown here is dismissed by LogoutCallback when the request returns.
        Tips.show(rootView, TipsType.Loading_Rect_Background);
        AccountManager.getInstance().requestLogout(new LogoutCallback(this, context));
    }

}
