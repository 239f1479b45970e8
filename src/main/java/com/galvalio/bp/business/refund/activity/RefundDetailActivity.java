/*
 * Shows one refund record's detail in a RefundDetailFragment, keyed by a merNo. start stores the
 * merNo under EXTRA_MER_NO and launches. onCreate uses the launch intent and onNewIntent the new
 * one, and both build a fresh fragment from the extras.
 */
package com.galvalio.bp.business.refund.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvalio.bp.R;
import com.galvalio.bp.base.activity.BaseTitleActivity;
import com.galvalio.bp.base.fragment.BaseFragment;
import com.galvalio.bp.business.refund.fragment.RefundDetailFragment;

public class RefundDetailActivity extends BaseTitleActivity {

    /**
     * The order's merNo is stored under this key and reaches the fragment in its arguments bundle.
     */
    public static String EXTRA_MER_NO = "mer_no";
    
    /**
     * RefundDetailPresenter.openDetail launches through here. A null merNo is stored as is, and
     * the new-task flag is set only when context is not an Activity.
     */
    public static void start(Context context, String merNo) {
        Intent intent = new Intent(context, RefundDetailActivity.class);
        intent.putExtra(EXTRA_MER_NO, merNo);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
    
    /**
     * A new fragment is built on each call, so an intent delivered to onNewIntent replaces the
     * record being shown.
     */
    private void showContent(Intent intent) {
        Bundle bundle = intent != null ? intent.getExtras() : null;
        
        contentFragment = (BaseFragment) RefundDetailFragment.instantiate(this, RefundDetailFragment.class.getName(), bundle);
        this.showFragment(contentFragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.refund_record_detail_title));
        
        showContent(getIntent());
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showContent(intent);
    }
    
}
