/*
 * Result screen shown after a payment code is scanned, hosting BillGatherResultFragment with the
 * scan text and price as its arguments. start rejects an empty scan with a toast and opens
 * nothing. Otherwise it stores the scan under intent_key_scan and the price under
 * intent_key_price. The back arrow is hidden, and the right title text, through
 * ResultClickListener, just finishes the activity.
 */
package com.galvalio.bp.business.bill.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.galvalio.bp.R;
import com.galvalio.bp.base.activity.BaseTitleActivity;
import com.galvalio.bp.base.fragment.BaseFragment;
import com.galvalio.bp.business.bill.records.BillGatherResultFragment;
import com.mirero.base.utils.ToastUtils;

public class BillGatherResultActivity extends BaseTitleActivity {
    public static void start(Context cxt, String scan, double price) {
        // TextUtils.isEmpty treats both null and "" as empty, so neither opens the screen.
        if (TextUtils.isEmpty(scan)) {
            ToastUtils.show("scan is null");
            return;
        }
        Intent intent = new Intent(cxt, BillGatherResultActivity.class);
        if (!(cxt instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("intent_key_scan", scan);
        intent.putExtra("intent_key_price", price);
        cxt.startActivity(intent);
    }

    private void setupViews() {
        setTitleText(getString(R.string.bill_gather_result_title));
        // Hiding the arrow leaves the right title text as the on-screen way out.
        titleBar.getLeftArrow().setVisibility(View.GONE);
        setRightText(getString(R.string.bill_gather_result_title_right));
        titleBar.getRightText().setOnClickListener(new ResultClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
        // Without an intent no fragment is created and only the title bar is shown.
        if (getIntent() != null) {
            contentFragment = (BaseFragment) Fragment.instantiate(this, BillGatherResultFragment.class.getName(), getIntent().getExtras());
            showFragment(contentFragment);
        }

    }
}
