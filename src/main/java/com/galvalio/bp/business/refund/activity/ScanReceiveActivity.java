/*
 * Hosts the scan-to-collect screen, a ReceiveScanFragment under a title bar with a help link.
 * start opens it directly. startVerifyPassword builds the same intent but passes it to
 * CashierPwdActivity with the VERIFY_SCAN_PASSWORD tag instead of starting it. onCreate sets up
 * the toolbar and then shows the content.
 */
package com.galvalio.bp.business.refund.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvalio.bp.R;
import com.galvalio.bp.base.activity.BaseTitleActivity;
import com.galvalio.bp.base.fragment.BaseFragment;
import com.galvalio.bp.business.cashier.activity.CashierPwdActivity;
import com.galvalio.bp.business.cashier.type.CashierTag;
import com.galvalio.bp.business.refund.fragment.ReceiveScanFragment;

public class ScanReceiveActivity extends BaseTitleActivity {

    /** SCAN收银页面 */
    public static void start(Context context) {
        Intent intent = new Intent(context, ScanReceiveActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
    
    /** SCAN收银时确认口令 */
    public static void startVerifyPassword(Context context) {
        // The new-task flag is chosen from the caller's context before the intent is handed to
        // CashierPwdActivity.startWithIntent, which receives it unstarted.
        Intent intent = new Intent(context, ScanReceiveActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        CashierPwdActivity.startWithIntent(context, CashierTag.VERIFY_SCAN_PASSWORD, intent);
    }
    
    private void showContent(Intent intent) {
        Bundle bundle = intent != null ? intent.getExtras() : null;
        
        contentFragment = (BaseFragment) ReceiveScanFragment.instantiate(this, ReceiveScanFragment.class.getName(), bundle);
        this.showFragment(contentFragment);
    }

    private void setupToolbar() {
        setTitleText(getString(R.string.scan_receive_title));
        
        titleBar.setRightText(getString(R.string.common_help));
        // Tapping the help text opens the scan help page through ScanReceiveHelpClickListener.
        titleBar.getRightText().setOnClickListener(new ScanReceiveHelpClickListener(this));
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();
       
        showContent(getIntent());
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the fragment is rebuilt here; the toolbar set up in onCreate stays as it was.
        showContent(intent);
    }
}
