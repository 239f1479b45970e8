/*
 * Hosts a RefundRecordFragment under a title bar for one refund number. start puts the number into
 * an intent extra, and onCreate and onNewIntent both pass the intent they get to showContent, so
 * the fragment is rebuilt from the newest extras.
 */
package com.galvalio.bp.business.refund.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvalio.bp.R;
import com.galvalio.bp.base.activity.BaseTitleActivity;
import com.galvalio.bp.base.fragment.BaseFragment;
import com.galvalio.bp.business.refund.fragment.RefundRecordFragment;

public class RefundAffirmActivity extends BaseTitleActivity {

    /**
     * Stores refundNo under "intent_key_refund_no". FLAG_ACTIVITY_NEW_TASK is added only for
     * non-activity contexts, because Android rejects such starts without a new task.
     */
    public static void start(Context context, String refundNo) {
        Intent intent = new Intent(context, RefundAffirmActivity.class);
        intent.putExtra("intent_key_refund_no", refundNo);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
    
    private void showContent(Intent intent) {
        Bundle bundle = intent != null ? intent.getExtras() : null;
        
        // A null intent gives a null bundle, so the fragment then has no arguments; each call
        // replaces the inherited contentFragment with a new instance.
        contentFragment = (BaseFragment) RefundRecordFragment.instantiate(this, RefundRecordFragment.class.getName(), bundle);
        this.showFragment(contentFragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.bill_record_detail_title));
        
        showContent(getIntent());
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showContent(intent);
    }
    
}
