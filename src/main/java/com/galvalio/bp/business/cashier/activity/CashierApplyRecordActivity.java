/*
 * Screen for the cashier application records. start launches it, adding FLAG_ACTIVITY_NEW_TASK
 * when the caller is not an Activity, and logs a history event; onCreate sets the title and hosts
 * ApplyRecordFragment through the base class's showFragment.
 */
package com.galvalio.bp.business.cashier.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvalio.bp.R;
import com.galvalio.bp.base.activity.BaseTitleActivity;
import com.galvalio.bp.base.fragment.BaseFragment;
import com.galvalio.bp.business.cashier.page.ApplyRecordFragment;
import com.galvalio.bp.old.stats.FmsAgent;

/**
 * 申请记录页面
 * @ClassName CashierApplyRecordActivity
 */
public class CashierApplyRecordActivity extends BaseTitleActivity {
    
    public static void start(Context context) {
        Intent intent = new Intent(context, CashierApplyRecordActivity.class);
        if (!(context instanceof Activity)) {
            // A context that is not an Activity has no task of its own, so Android needs the
            // new-task flag to start the screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        FmsAgent.onEvent("FB_CASHIERSIDENTITY_HISTORY");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getString(R.string.cashier_apply_record_activity_title);
        setTitleText(title);
        // The fragment is created with a null argument bundle.
        contentFragment = (BaseFragment) ApplyRecordFragment.instantiate(this, ApplyRecordFragment.class.getName(), null);
        showFragment(contentFragment);
    }
}
