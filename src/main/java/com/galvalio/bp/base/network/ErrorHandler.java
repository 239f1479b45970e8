/*
 * Volley error listener that turns a failed request into a message for the user. When offline it
 * shows an offline toast. Status error 3001 shows its own message. Other errors show their message
 * if readable, or else a generic data-failure text. A blank message falls back to the offline
 * toast.
 */
package com.galvalio.bp.base.network;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galvalio.bp.R;
import com.galvalio.bp.old.AppContext;
import com.galvalio.bp.old.AppUtils;
import com.galvalio.bp.old.util.Logger;
import com.galvalio.bp.old.util.MessageToast;

public class ErrorHandler implements Response.ErrorListener {

    private static final String TAG = ErrorHandler.class.getSimpleName();

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Context context = AppContext.getContext();
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showToast(context, R.string.error_message_text_offline, Gravity.CENTER);
        } else {
            // Only a StatusError carries a server status code to intercept; other Volley errors
            // skip the switch.
            if (volleyError instanceof JsonRequest.StatusError) {
                JsonRequest.StatusError e = (JsonRequest.StatusError) volleyError;
                switch (e.getStatusCode()) {
                    // 错误码拦截
                    case 3001:
                        MessageToast.show(e.getMessage());
                        // Returning here keeps the generic message below from being shown as well.
                        return;
                    default:
                        break;
                }
            }
            String msg = volleyError.getMessage();
            // The trim check sends a whitespace-only message such as "  " to the offline toast.
            if (!TextUtils.isEmpty(msg) && msg.trim().length() > 0) {
                Logger.debug(TAG, "error msg=" + msg);
                // When isReadableMessage rejects the text, the generic network-data failure string
                // is shown.
                String text = AppUtils.isReadableMessage(msg) ? msg : context
                        .getString(R.string.error_message_text_network_data_fail);
                AppUtils.showMessage(text);
            } else {
                AppUtils.showToast(R.string.error_message_text_offline);
            }
        }
    }

}
