/*
 * Shows a settlement's detail list, with a launch-appeal action in the title bar. The launching
 * extras serve as the fragment's arguments and also supply the settlement and reconciliation
 * numbers read in initView. Their can_appeal flag decides whether the action starts enabled. The
 * fragment reports the selected settlement body's appeal number through onSettleBodySelected. When
 * the appeal screen returns result code 200 for request code 100, the action is disabled and a
 * local broadcast announces the update.
 */
package com.galvalio.bp.business.check.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.galvalio.bp.R;
import com.galvalio.bp.base.activity.BaseTitleActivity;
import com.galvalio.bp.base.fragment.BaseFragment;
import com.galvalio.bp.business.check.fragment.SettleDetailListFragment;

/**
 * 结算单详情页
 */
public class SettleDetailActivity extends BaseTitleActivity implements SettleDetailListFragment.SettleBodyListener {

    /**
     * Read from the settleNo extra in initView. It stays null when the activity was started
     * without extras.
     */
    String settleNo;
    String reNo;
    /**
     * Last value reported by the fragment. It stays null until a settlement body is selected.
     */
    String appealNo;

    public static void start(Context context, Bundle bundle){
        Intent intent = new Intent(context.getApplicationContext(), SettleDetailActivity.class);
        if(bundle != null){
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.financial_settle_detail));
        initView();
        loadFragment(getIntent());
    }

    private void initView() {
        // The right text is set even with no extras, but its color, listener and enabled state are
        // applied only when a bundle exists.
        setRightText(getString(R.string.financial_launch_appeal));
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            settleNo = bundle.getString("settleNo");
            reNo =  bundle.getString("reNo");
            // A missing can_appeal extra defaults to false, so the action is shown but disabled.
            boolean isEditable = bundle.getBoolean("can_appeal", false);
            // The color state list lets the text color follow the enabled state that
            // setAppealEnabled sets.
            titleBar.getRightText().setTextColor(getResources().getColorStateList(R.color.launch_appeal_status_selector));
            titleBar.getRightText().setOnClickListener(new AppealClickListener(this));
            setAppealEnabled(isEditable);
        }
    }

    private void setAppealEnabled(boolean isEditable){
        titleBar.getRightText().setEnabled(isEditable);
    }

    private void loadFragment(Intent intent){
        Bundle bundle = intent != null ? intent.getExtras() : null;
        contentFragment = (BaseFragment) SettleDetailListFragment.instantiate(this,
                SettleDetailListFragment.class.getName(), bundle);
        showFragment(contentFragment);
    }

    @Override
    public void onSettleBodySelected(String appealNo) {
        this.appealNo = appealNo;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 申诉提交成功后禁用入口并通知申诉列表刷新
        if (requestCode == 100
                && 200 == resultCode) {
            setAppealEnabled(false);
            // The broadcast goes through LocalBroadcastManager. Only receivers registered with it
            // in this process for action_update_appeal receive it.
            Intent updateReceiver = new Intent("action_update_appeal");
            LocalBroadcastManager.getInstance(this).sendBroadcast(updateReceiver);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadFragment(intent);
    }
}
