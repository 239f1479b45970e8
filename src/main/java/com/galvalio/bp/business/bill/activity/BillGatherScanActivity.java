/*
 * Scan step of income confirmation (收入确认扫码). It reads the price passed by start, hosts
 * ScannerFragment and takes scan results through the ScanCallback it implements. A non-empty
 * result opens BillGatherResultActivity with the scan text and the saved price, then finishes this
 * screen. An empty result shows an error toast and leaves this screen open.
 */
package com.galvalio.bp.business.bill.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.galvalio.bp.R;
import com.galvalio.bp.base.activity.BaseTitleActivity;
import com.galvalio.bp.old.qrcode.ScanCallback;
import com.galvalio.bp.old.qrcode.ScannerFragment;
import com.mirero.base.utils.ToastUtils;

/**
 * 收入确认扫码Activity
 */
public class BillGatherScanActivity extends BaseTitleActivity implements ScanCallback {
    /**
     * Set in onCreate from key_price and defaulting to 0 when the extra is absent; it is passed on
     * unchanged with each successful scan.
     */
    private double price;

    public static void start(Context cxt, double price) {
        Intent intent = new Intent(cxt, BillGatherScanActivity.class);
        if (!(cxt instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("key_price", price);
        cxt.startActivity(intent);
    }

    private void showResult(String scan, double price) {
        BillGatherResultActivity.start(this, scan, price);
        // Finishing after the launch removes the scanner from the back stack, so going back from
        // the result screen does not return here.
        finish();
    }

    @Override
    public void onScanResult(String result, long pixelColor, String sourceType) {
        // Only result is used; pixelColor and sourceType are ignored.
        if (TextUtils.isEmpty(result)) {
            ToastUtils.show(R.string.bill_gather_scan_error);
        } else {
            showResult(result, price);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            price = getIntent().getDoubleExtra("key_price", 0);
        }
        setTitleText(getString(R.string.bill_gather_scan_title));
        ScannerFragment fragment = (ScannerFragment) ScannerFragment.instantiate(this, ScannerFragment.class.getName());
        showFragment(fragment);
    }

}
