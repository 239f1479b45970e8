/*
 * Handles the search icon: it checks the code typed in the title's searchEdit and opens
 * QueryResultFragment with it. Checks run in order: connectivity, non-blank trimmed text, a
 * verified account, then length against AppConstants.SMS_CODE_LENGTH. Grouping spaces from
 * CardNumberTextWatcher are stripped before the code is sent, and the field is cleared after a
 * launch or a failed verification check.
 */
package com.galvalio.bp.business.safari.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.galvalio.bp.AppConstants;
import com.galvalio.bp.R;
import com.galvalio.bp.business.account.service.AccountManager;
import com.galvalio.bp.old.PlatformTopbarActivity;
import com.galvalio.bp.old.fragment.query.QueryResultFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.mirero.base.utils.NetworkUtils;
import com.mirero.base.util.ResourceUtils;
import com.mirero.base.utils.ToastUtils;

/**
 * 搜索图标
 */
class HomeSearchClickListener implements View.OnClickListener {

    final SafariHomeTitle title;

    HomeSearchClickListener(SafariHomeTitle title) {
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (!NetworkUtils.isConnected()) {
            ToastUtils.show(R.string.error_message_text_offline);
        } else {
            Editable editable = title.searchEdit.getText();
            if (null != editable) {
                String code = editable.toString().trim();
                // Blank or whitespace-only input stops here with the empty-code toast.
                if (null != code && !TextUtils.isEmpty(code)) {
                    // Verification is tested only when text is present, so an unverified user with
                    // an empty field still gets the empty-code toast; with text, the field is also
                    // cleared.
                    if (!AccountManager.getInstance().isVerified()) {
                        ToastUtils.show(R.string.error_message_permission_limited);
                        title.searchEdit.setText("");
                        return;
                    }
                } else {
                    ToastUtils.show(R.string.chargeoff_code_empty);
                    return;
                }
            }

            // Removes the grouping spaces, so "1234 5678" becomes "12345678" before the length
            // checks.
            String code = title.searchEdit.getText().toString().replaceAll(" ", "");
            if (TextUtils.isEmpty(code)) {
                ToastUtils.show(R.string.error_message_permission_limited);
            } else {
                int length = code.trim().length();
                // Shorter than SMS_CODE_LENGTH is rejected; exactly that length is flagged as not
                // a coupon code, and anything longer as a coupon code.
                if (length < AppConstants.SMS_CODE_LENGTH) {
                    ToastUtils.show(R.string.error_message_text_sms_code_length_min);
                } else {
                    Bundle bundle = new Bundle();
                    if (length == AppConstants.SMS_CODE_LENGTH) {
                        bundle.putBoolean("isCouponCode", false);
                    } else {
                        bundle.putBoolean("isCouponCode", true);
                    }
                    bundle.putString("code", code);
                    PlatformTopbarActivity.startWithArgs(v.getContext(), QueryResultFragment.class.getName(), ResourceUtils.getString(R.string.query_result), bundle);
                    // Cleared only after the launch call, so the field is empty when the user
                    // comes back.
                    title.searchEdit.setText("");
                }
            }
        }
    }

}
