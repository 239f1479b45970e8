package com.galvalio.bp.old.util;

import android.text.TextUtils;

import com.galvalio.bp.R;
import com.galvalio.bp.old.AppUtils;

/**
 * Toasts for messages from the server.
 */
public class MessageToast {

    public static void show(String message) {
        AppUtils.showMessage(message);
    }

    /**
     * The message of a status error (such as an expired session); the unknown-error text when the
     * server sent none.
     */
    public static void showStatusError(String message) {
        if (TextUtils.isEmpty(message)) {
            AppUtils.showMessage(R.string.error_message_unknown);
        } else {
            AppUtils.showMessage(message);
        }
    }
}
