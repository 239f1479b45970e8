/*
 * Shows the message through AppUtils.showMessage, but uses the offline string whenever the network
 * is unavailable or the message is blank.
 */
package com.galvalio.bp.base.network.error;

import android.text.TextUtils;

import com.galvalio.bp.R;
import com.galvalio.bp.old.AppUtils;

/**
 * 网络请求错误listener
 */
public class TextErrorListener extends BaseErrorListener {

    @Override
    protected void showError(String error) {
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showMessage(R.string.error_message_text_offline);
            return;
        }
        // The trim check also treats a whitespace-only message such as "  " as blank.
        if (TextUtils.isEmpty(error) || error.trim().length() <= 0) {
            AppUtils.showMessage(R.string.error_message_text_offline);
        } else {
            // Text that AppUtils.isReadableMessage rejects is replaced by the data-failure string.
            AppUtils.showMessage(AppUtils.isReadableMessage(error) ? error : AppUtils.getString(R.string.error_message_text_network_data_fail));
        }
    }

}
