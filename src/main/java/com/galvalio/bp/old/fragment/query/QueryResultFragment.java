/*
 * Reads the code and its type from the arguments and shows both. It then sends a GET to the mapp
 * codequery endpoint with the code, the type and the session's store id. Failures go to
 * QueryErrorListener, and the parsed QueryResultResponse goes to QueryResultListener.
 */
package com.galvalio.bp.old.fragment.query;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvalio.bp.R;
import com.galvalio.bp.base.api.ServerConfig;
import com.galvalio.bp.base.network.GetRequest;
import com.galvalio.bp.base.network.JsonRequest;
import com.galvalio.bp.old.AppContext;
import com.galvalio.bp.old.UserSession;

/**
 * Looks up a scanned or typed code (argument "code"; "isCouponCode" tells a coupon code from an
 * SMS code) for the store and shows what the server answers.
 */
public class QueryResultFragment extends com.galvalio.bp.base.ui.BaseFragment {

    TextView resultView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_query_result, container, false);
        Bundle args = getArguments();
        // With no arguments the code is empty and the type falls back to SMS, and the query is
        // still sent.
        String code = args == null ? "" : args.getString("code");
        boolean isCouponCode = args != null && args.getBoolean("isCouponCode");
        ((TextView) view.findViewById(R.id.query_result_code)).setText(code);
        ((TextView) view.findViewById(R.id.query_result_type)).setText(getString(
                isCouponCode ? R.string.query_result_coupon_code : R.string.query_result_sms_code));
        // resultView is assigned before query runs, so the error listener finds it set.
        resultView = (TextView) view.findViewById(R.id.query_result_text);
        query(code, isCouponCode);
        return view;
    }

    private void query(String code, boolean isCouponCode) {
        // type is "coupon" or "sms", matching the label shown above. storeId is read from the
        // session when the request is built.
        JsonRequest<QueryResultResponse> request = new GetRequest.GetRequestBuilder<QueryResultResponse>(
                ServerConfig.getUrls().getMappApiUrl() + "mapp/codequery")
                .setListener(new QueryErrorListener(this))
                .addParam("code", code)
                .addParam("type", isCouponCode ? "coupon" : "sms")
                .addParam("storeId", UserSession.getInstance().getStoreId()).build()
                .setResponseClass(QueryResultResponse.class)
                .setResponseListener(new QueryResultListener(this));
        // The request goes on the app-wide Volley queue, and its answer arrives after onCreateView
        // has returned.
        AppContext.getInstance().getRequestQueue().add(request);
    }
}
