package com.galvalio.bp.old.fragment.query;

import com.android.volley.Response;

/**
 * Shows the server's result for the code (a failed query reaches QueryErrorListener).
 */
class QueryResultListener implements Response.Listener<QueryResultResponse> {

    final QueryResultFragment fragment;

    QueryResultListener(QueryResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(QueryResultResponse response) {
        if (fragment.resultView != null) {
            fragment.resultView.setText(response.result);
        }
    }
}
