/*
 * Bill record list that runs in one of two modes, chosen by the is_refund_flag extra. Refund mode
 * shows RefundBillFragment under the refund list title and logs FB_SCANRECIREFUNDLIST. Otherwise
 * it shows ReceiptRecordFragment under the receipt list title and logs FB_SCANRECIPAYMENTLIST.
 * Either fragment receives the intent's extras as its arguments.
 */
package com.galvalio.bp.business.bill.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvalio.bp.R;
import com.galvalio.bp.base.activity.BaseTitleActivity;
import com.galvalio.bp.base.fragment.BaseFragment;
import com.galvalio.bp.business.bill.records.ReceiptRecordFragment;
import com.galvalio.bp.business.refund.fragment.RefundBillFragment;
import com.galvalio.bp.old.stats.FmsAgent;

public class BillRecordActivity extends BaseTitleActivity {
    /**
     * Extra key written by start and read once in onCreate; it also travels to the fragment inside
     * the extras bundle.
     */
    private static String refundFlagKey = "is_refund_flag";
    private boolean refundMode = false;//是否以退款模式或收款模式进入

    /**
     * Passing true opens the refund list; BillGatherActivity passes false to reach the receipt
     * list.
     */
    public static void start(Context cxt, boolean isRefundMode){
        Intent intent = new Intent(cxt, BillRecordActivity.class);
        intent.putExtra(refundFlagKey, isRefundMode);
        if(!(cxt instanceof Activity)){
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//非Activity的Context需要
        }
        cxt.startActivity(intent);
    }

    /**
     * 替换Fragment，注意需手动动参数的前后值改变
     */
    private void loadFragment(Intent intent){
        Bundle bundle = intent != null ? intent.getExtras() : null;
        // Branches on the refundMode field rather than on the given intent, so the mode is
        // whatever onCreate read.
        if(refundMode){
            FmsAgent.onEvent(this, "FB_SCANRECIREFUNDLIST");
            contentFragment = (BaseFragment) RefundBillFragment.instantiate(this, RefundBillFragment.class.getName(), bundle);
        }else{
            FmsAgent.onEvent(this, "FB_SCANRECIPAYMENTLIST");
            contentFragment = (BaseFragment) ReceiptRecordFragment.instantiate(this, ReceiptRecordFragment.class.getName(), bundle);
        }
        showFragment(contentFragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getIntent() != null){
            // A null intent or a missing extra leaves refund mode off.
            refundMode = getIntent().getBooleanExtra(refundFlagKey, false);
        }
        if(refundMode){
            setTitleText(getString(R.string.refund_record_list_title));
        }else{
            setTitleText(getString(R.string.bill_record_list_title));
        }
        loadFragment(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The flag is not re-read here, so a new intent keeps the mode and title set in onCreate
        // even though its extras reach the new fragment.
        loadFragment(intent);
    }

}
