/*
 * Shows one bill's detail by hosting RefundDetailFragment under a fixed title. start stores the
 * merchant number in the intent extras and launches the screen. Both onCreate and onNewIntent hand
 * the whole extras bundle to a newly built fragment, so relaunching an existing instance replaces
 * the fragment using the new merchant number.
 */
package com.galvalio.bp.business.bill.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvalio.bp.R;
import com.galvalio.bp.base.activity.BaseTitleActivity;
import com.galvalio.bp.base.fragment.BaseFragment;
import com.galvalio.bp.business.refund.fragment.RefundDetailFragment;

public class BillDetailActivity extends BaseTitleActivity {
    /**
     * Extra key under which start stores merNo; it is public and non-final.
     */
    public static String merNoExtraKey = "mer_no";

    public static void start(Context cxt, String merNo){
        Intent intent = new Intent(cxt, BillDetailActivity.class);
        intent.putExtra(merNoExtraKey, merNo);
        if(!(cxt instanceof Activity)){
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//非Activity的Context需要
        }
        cxt.startActivity(intent);
    }

    private void loadFragment(Intent intent){
        // A null intent gives the fragment null arguments instead of failing here.
        Bundle bundle = intent != null ? intent.getExtras() : null;
        contentFragment = (BaseFragment) RefundDetailFragment.instantiate(this, RefundDetailFragment.class.getName(), bundle);
        showFragment(contentFragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.bill_record_detail_title));
        loadFragment(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Builds the fragment from the incoming intent directly, not from getIntent().
        loadFragment(intent);
    }

}
