package com.galvalio.bp.old.fragment.query;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galvalio.bp.R;

/**
 * A failed query shows the network error text.
 */
class QueryErrorListener implements Response.ErrorListener {

    final QueryResultFragment fragment;

    QueryErrorListener(QueryResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (fragment.resultView != null) {
            fragment.resultView.setText(R.string.error_message_text_offline);
        }
    }
}
