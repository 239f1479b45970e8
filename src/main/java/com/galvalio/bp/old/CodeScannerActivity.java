/*
 * Hosts the scanner fragment and routes each non-empty scan result. When the launcher passes a
 * target URL, the result is placed into that URL and opened in the browser. Otherwise the result
 * is sorted by its digits and length into an SMS-code query, a coupon query or an error page. Both
 * paths check for a network connection and finish the scanner once a page has been opened. The
 * target URL is read in onCreate and stored in a field, and onScanResult uses that field to choose
 * its path.
 */
package com.galvalio.bp.old;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;

import com.galvalio.bp.AppConstants;
import com.galvalio.bp.R;
import com.galvalio.bp.base.ui.BaseActivity;
import com.galvalio.bp.old.module.ErrorFragment;
import com.galvalio.bp.old.fragment.query.QueryResultFragment;
import com.galvalio.bp.old.browser.BrowserActivity;
import com.galvalio.bp.old.qrcode.ScanCallback;
import com.galvalio.bp.old.qrcode.ScannerFragment;

public class CodeScannerActivity extends BaseActivity implements ScanCallback {
    /**
     * Holds the format pattern from the "inter_URL" extra, or null when the extra is absent. A
     * non-empty value selects the browser path in onScanResult.
     */
    private String targetUrl = "";

    /**
     * The extra is put on the intent only when the URL is non-empty, so an empty argument leads to
     * code classification. The scanner starts for a result with REQUEST_CODE_SCAN, so the caller's
     * onActivityResult receives that code when it closes.
     */
    public static void start(Activity activityContext, String targetUrl){
        Intent intent = new Intent(activityContext,CodeScannerActivity.class);
        if(!TextUtils.isEmpty(targetUrl)){
            intent.putExtra("inter_URL",targetUrl);
        }
        activityContext.startActivityForResult(intent, AppConstants.REQUEST_CODE_SCAN);
    }

    /**
     * A null or empty result does nothing, and the scanner stays open to read again.
     */
    @Override
    public void onScanResult(String result, long timestamp, String barcodeFormat) {
        // 结果不为空
        if (!TextUtils.isEmpty(result)) {
            // String.format puts the scanned text into the first %s of the target pattern, so the
            // pattern must have a matching format specifier.
            if(!TextUtils.isEmpty(targetUrl)){
                if (!AppUtils.isNetworkAvailable()) {
                    AppUtils.showToast(getApplicationContext(), R.string.error_message_text_offline, Gravity.CENTER);
                    finish();
                } else {
                    BrowserActivity.startForResult(this, String.format(targetUrl,result));
                    finish();
                }
            }else{
                Bundle bundle = new Bundle();
                // The length is taken from the trimmed text, but isDigitsOnly tests the untrimmed
                // result, so surrounding spaces send a numeric code down the non-digit path.
                int length = result.trim().length();
                // 可以识别便进入查询结果页面
                if (TextUtils.isDigitsOnly(result)) {
                    // 小于短信码长度
                    if (length < AppConstants.SMS_CODE_LENGTH) {
                        // 无效短信码
                        bundle.putString("error_message", getApplicationContext().getString(
                                R.string.error_message_text_sms_code_length_min));
                        PlatformTopbarActivity.startWithArgs(this, ErrorFragment.class.getName(), getApplicationContext().getString(
                                R.string.query_result), bundle);
                    } else {
                        // When offline, this returns before the finish call below, so the scanner
                        // activity stays on screen.
                        if (!AppUtils.isNetworkAvailable()) {
                            AppUtils.showToast(getApplicationContext(), R.string.error_message_text_offline, Gravity.CENTER);
                            return;
                        }
                        // In this branch the length is at least SMS_CODE_LENGTH, so exactly that
                        // length means an SMS code and any greater length means a coupon.
                        if (length == AppConstants.SMS_CODE_LENGTH) {
                            // 短信码
                            bundle.putBoolean("isCouponCode", false);
                        } else if (length > AppConstants.SMS_CODE_LENGTH) {
                            // 优惠券
                            bundle.putBoolean("isCouponCode", true);
                        }
                        bundle.putString("code", result);
                        PlatformTopbarActivity.startWithArgs(this, QueryResultFragment.class.getName(), getApplicationContext().getString(
                                R.string.query_result), bundle);
                    }
                } else {
                    // Non-numeric text counts as a coupon code only when it is longer than
                    // CODE_LENGTH_THRESHOLD; shorter text goes to the error page.
                    if (length > AppConstants.CODE_LENGTH_THRESHOLD) {
                        bundle.putString("code", result);
                        bundle.putBoolean("isCouponCode", true);
                        PlatformTopbarActivity.startWithArgs(this, QueryResultFragment.class.getName(), getApplicationContext().getString(
                                R.string.query_result), bundle);
                    } else {
                        // 错误码
                        bundle.putString("error_message", getApplicationContext().getString(
                                R.string.error_message_text_code_incorrect));
                        PlatformTopbarActivity.startWithArgs(this, ErrorFragment.class.getName(), getApplicationContext().getString(
                                R.string.query_result), bundle);
                    }
                }
                // Runs after every classification outcome except the offline return above, closing
                // the scanner once the result or error page has started.
                finish();

            }
        }
    }

    @Override
    protected void setupToolbar(Toolbar actionbar) {
        actionbar.setTitle(R.string.scan_cade_title);
        actionbar.setNavigationIcon(R.mipmap.ic_left_arrow);
        actionbar.setNavigationOnClickListener(new CodeScannerCloseListener(this));
    }


    @Override
    protected boolean isBackEnabled() {
        // 设置actionbar是否可返回
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_scanner);
        // getStringExtra returns null for a missing extra, and the TextUtils checks in
        // onScanResult treat null the same as empty.
        if(getIntent()!=null){
            this.targetUrl = getIntent().getStringExtra("inter_URL");
        }
        // The fragment is added only on first creation. After a recreation the fragment manager
        // restores the existing ScannerFragment, so adding it again would stack a second scanner.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.content_container, Fragment.instantiate(this, ScannerFragment.class.getName()));
            transaction.commit();
        }
    }
}
