/*
 * Receives errors from the code query that QueryResultFragment sends and writes the text into its
 * result view.
 */
package com.galvalio.bp.old.fragment.query;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galvalio.bp.R;
import com.galvalio.bp.base.network.JsonRequest;

/**
 * A failed query shows the server's message when it answered, else the network error text.
 */
class QueryErrorListener implements Response.ErrorListener {

    final QueryResultFragment fragment;

    QueryErrorListener(QueryResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Without a result view the error is dropped.
        if (fragment.resultView == null) {
            return;
        }
        // A JsonRequest.StatusError carries the server's answer, so its message is shown. Any
        // other VolleyError, such as a timeout, shows the offline text.
        if (error instanceof JsonRequest.StatusError) {
            fragment.resultView.setText(error.getMessage());
        } else {
            fragment.resultView.setText(R.string.error_message_text_offline);
        }
    }
}
