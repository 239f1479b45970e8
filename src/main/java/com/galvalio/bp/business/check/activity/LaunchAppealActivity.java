/*
 * Hosts the appeal form fragment and puts a submit action in the title bar. start passes the
 * settlement, reconciliation and settlement-body numbers as extras and starts the activity for a
 * result with request code 100. onCreate hands those extras to LaunchAppealFragment. A title-bar
 * tap reaches submit through LaunchAppealClickListener, and getPickerListener asks the same
 * fragment for an image picker listener.
 */
package com.galvalio.bp.business.check.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.galvalio.bp.R;
import com.galvalio.bp.base.activity.BaseTitleActivity;
import com.galvalio.bp.business.check.dialog.ImagePickerDialog;
import com.galvalio.bp.business.check.fragment.LaunchAppealFragment;

/**
 * 发起申诉
 */
public class LaunchAppealActivity extends BaseTitleActivity {
    /**
     * Set by loadFragment. submit and getPickerListener both call into it, so both need onCreate
     * to have run first.
     */
    private LaunchAppealFragment fragment;

    public static void start(Activity activity, String settleNo, String reconciliationNo,String settleBodyNo) {
        Intent intent = new Intent(activity, LaunchAppealActivity.class);
        intent.putExtra("key_settle_no", settleNo);
        intent.putExtra("key_reconciliation_no", reconciliationNo);
        intent.putExtra("key_settle_body_no", settleBodyNo);
        // An Activity is required, because startActivityForResult delivers the outcome to that
        // activity's onActivityResult under request code 100.
        activity.startActivityForResult(intent, 100);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.financial_launch_appeal));
        setRightText(getString(R.string.feed_back_submit));
        titleBar.getRightText().setOnClickListener(new LaunchAppealClickListener(this));
        loadFragment(getIntent());
    }

    private void loadFragment(Intent intent) {
        Bundle bundle = intent != null ? intent.getExtras() : null;
        fragment = (LaunchAppealFragment) Fragment.instantiate(this,
                LaunchAppealFragment.class.getName(), bundle);
        showFragment(fragment);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent replaces the fragment, so later submit and picker calls go to the fragment
        // built from that intent's extras.
        loadFragment(intent);
    }

    final void submit(){
        fragment.onSubmitClick();
    }

    public ImagePickerDialog.ImagePickerListener getPickerListener() {
        return fragment.createPickerListener();
    }
}
