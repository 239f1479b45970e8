/*
 * Main tabbed screen. start sends the user through login when no account is signed in. onCreate
 * builds the tab pager and asks the server for the latest version, while onNewIntent rebuilds the
 * pager with a fresh adapter. VersionCheckCallback receives the version reply and calls
 * showUpdateDialog, whose buttons use the two click listeners in this package. setMessageCount
 * forwards an unread count to the adapter, so initPager must run first.
 */
package com.galvalio.bp.business.safari.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvalio.bp.R;
import com.galvalio.bp.base.activity.BaseActivity;
import com.galvalio.bp.base.config.AppConfig;
import com.galvalio.bp.business.account.activity.LoginActivity;
import com.galvalio.bp.business.account.service.AccountManager;
import com.galvalio.bp.business.safari.adapter.SafariTabPagerAdapter;
import com.galvalio.bp.business.safari.api.VersionApi;
import com.galvalio.bp.business.safari.model.VersionModel;
import com.galvalio.bp.common.widget.pager.CommonViewPager;
import com.galvalio.bp.network.ServiceFactory;
import com.galvalio.material.MaterialDialog;
import com.mirero.base.utils.NetworkUtils;
import com.mirero.base.utils.ToastUtils;
import com.mirero.widget.tab.PagerSlidingTabStrip;

import retrofit2.Call;

public class SafariActivity extends BaseActivity {
    private SafariTabPagerAdapter tabAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.safari_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPager();
        checkVersion();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initPager();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SafariActivity.class);

        // A non-Activity context, such as the application context, needs FLAG_ACTIVITY_NEW_TASK or
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // When logged out, the prepared intent goes to LoginActivity.startWithPendingIntent
        // instead of being launched directly.
        if (!AccountManager.getInstance().isLoggedIn()) {
            LoginActivity.startWithPendingIntent(context, intent);
        } else {
            context.startActivity(intent);
        }
    }

    void showUpdateDialog(VersionModel.Data data, String url) {
        MaterialDialog dialog = new MaterialDialog(this);
        boolean isForced = data.isMustUpdate();

        String message;
        String cancelButton;

        // A forced update makes the dialog non-cancelable and its cancel button finishes the
        // activity; an optional update allows back-dismissal and offers a later button that only
        // closes the dialog.
        if (isForced) {
            message = getString(R.string.version_update_force);
            cancelButton = getString(R.string.common_cancel);
        } else {
            message = getString(R.string.version_update_normal);
            cancelButton = getString(R.string.btn_version_update_later);
        }

        dialog.setTitle(R.string.version_update_title)
                .setMessage(message)
                .setCancelable(!isForced)
                .setNegativeButton(cancelButton, new DialogConfirmClickListener(this, dialog, isForced))
                .setPositiveButton(R.string.btn_version_update_new, new OpenUrlClickListener(this, url));
        dialog.show();
    }

    private void initPager() {
        final CommonViewPager pager = (CommonViewPager) findViewById(R.id.pager_safari);
        tabAdapter = new SafariTabPagerAdapter(getSupportFragmentManager());
        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tab_strip_safari);
        // Both views are null-checked, so a layout lacking them still gets a tabAdapter but leaves
        // it unattached.
        if (pager != null) {
            pager.setAdapter(tabAdapter);
            pager.setScrollEnabled(false);
            if (tabs != null) {
                tabs.setViewPager(pager);
            }
        }
    }

    private void checkVersion() {
        // Offline, only a toast is shown, and nothing here retries the check later.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.show(R.string.error_message_network);
        } else {
            VersionApi api = ServiceFactory.create(VersionApi.class);
            Call<VersionModel> call = api.fetchLatestVersion(AppConfig.getProtocolVersion());
            call.enqueue(new VersionCheckCallback(this));
        }
    }

    /**
     * Throws NullPointerException if called before initPager has created tabAdapter.
     */
    public void setMessageCount(int messageCount) {
        tabAdapter.setHomeMessageNum(messageCount);
    }
}
