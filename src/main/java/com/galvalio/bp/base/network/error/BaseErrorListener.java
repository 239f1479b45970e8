/*
 * Handles Volley request failures by running the onBeforeError hook, then turning the error into a
 * user message that the subclass shows through showError, followed by onAfterError. A
 * JsonRequest.StatusError with status 401 or 3001 instead goes to MessageToast.showStatusError and
 * returns early, skipping both showError and onAfterError.
 */
package com.galvalio.bp.base.network.error;

import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.galvalio.bp.R;
import com.galvalio.bp.base.network.JsonRequest;
import com.galvalio.bp.old.AppUtils;
import com.galvalio.bp.old.util.Logger;
import com.galvalio.bp.old.util.MessageToast;

import java.io.IOException;
import java.net.SocketException;

import org.json.JSONException;

/**
 * 网络请求错误listener
 */
public abstract class BaseErrorListener implements Response.ErrorListener {

    /**
     * Starts from the error's own message and lets the cause override it: a JSONException maps to
     * the unknown-error string, an IOException or SocketException to the network string.
     */
    private String getErrorMessage(VolleyError error) {
        String tip = error.getMessage();
        Throwable cause = error.getCause();
        if (cause != null) {
            if (cause instanceof org.json.JSONException) {
                tip = AppUtils.getString(R.string.error_message_unknown);
            } else if (cause instanceof IOException || cause instanceof SocketException) {
                tip = AppUtils.getString(R.string.error_message_network);
            }
        }
        // Only a null message falls back here, so an empty message from getMessage is passed on
        // unchanged.
        if (tip == null) {
            if (error instanceof TimeoutError) {
                tip = AppUtils.getString(R.string.error_message_timeout);
            } else {
                tip = AppUtils.getString(R.string.error_message_network_link);
            }
        }

        Logger.log("CookieErrorListener", "we got an error:" + tip);
        return tip;
    }

    protected void onBeforeError() {
        //do nothing now
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        onBeforeError();

        if (error instanceof JsonRequest.StatusError) {
            JsonRequest.StatusError statusError = (JsonRequest.StatusError) error;
            // Any other status code falls through to the generic path below.
            switch (statusError.getStatusCode()) {
                case 401:
                    MessageToast.showStatusError(statusError.getMessage());
                    return;
                case 3001:
                    MessageToast.showStatusError(statusError.getMessage());
                    return;
            }
        }

        showError(getErrorMessage(error));
        onAfterError();
    }

    protected abstract void showError(String error);


    protected void onAfterError() {
        //do nothing now
    }
}
