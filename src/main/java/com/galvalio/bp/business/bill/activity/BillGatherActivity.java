/*
 * Income confirmation (账单确认) screen that hosts BillGatherFragment and logs the FB_SCANRECI_RECEIVE
 * event when created. The right text in the title bar opens the receipt record list. It does this
 * through GatherClickListener, which calls back openRecordList.
 */
package com.galvalio.bp.business.bill.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvalio.bp.R;
import com.galvalio.bp.base.activity.BaseTitleActivity;
import com.galvalio.bp.base.fragment.BaseFragment;
import com.galvalio.bp.business.bill.records.BillGatherFragment;
import com.galvalio.bp.old.stats.FmsAgent;

/**
 * 账单确认
 */
public class BillGatherActivity extends BaseTitleActivity {

    public static void start(Context cxt) {
        Intent intent = new Intent(cxt, BillGatherActivity.class);
        if (!(cxt instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        cxt.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.bill_gather_title));
        setRightText(getString(R.string.bill_gather_title_right));
        // The listener keeps a reference to this activity so it can call openRecordList on tap.
        titleBar.getRightText().setOnClickListener(new GatherClickListener(this));
        FmsAgent.onEvent(this, "FB_SCANRECI_RECEIVE");
        contentFragment = (BaseFragment) BillGatherFragment.instantiate(this, BillGatherFragment.class.getName());
        showFragment(contentFragment);
    }

    /**
     * Package-private so GatherClickListener in the same package can call it; false opens the
     * receipt list rather than the refund list.
     */
    final void openRecordList() {
        BillRecordActivity.start(this, false);
    }

}
