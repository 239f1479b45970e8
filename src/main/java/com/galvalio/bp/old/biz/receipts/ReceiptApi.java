/*
 * Sends one paged receipt-summary query as a GET request carrying the page, the date range and the
 * session's store id, and queues it on the app-wide Volley queue without waiting for it.
 */
package com.galvalio.bp.old.biz.receipts;

import com.android.volley.Response;
import com.galvalio.bp.base.network.ApiConfig;
import com.galvalio.bp.base.network.GetRequest;
import com.galvalio.bp.base.network.JsonRequest;
import com.galvalio.bp.old.UserSession;
import com.galvalio.bp.old.AppContext;
import com.galvalio.bp.old.biz.receipts.model.ReceiptsResponse;

public class ReceiptApi {

	public static void requestReceipts(final String page, String beginDate, String endDate,
			Response.Listener<ReceiptsResponse> listener,
			Response.ErrorListener errListener) {
		// The reply is parsed into ReceiptsResponse and passed to listener, while errListener goes
		// to the builder's setListener.
		JsonRequest request = new GetRequest.GetRequestBuilder<ReceiptsResponse>(ApiConfig.getReceiptsUrl())
				.setListener(errListener)
				.addParam("page", page)
				.addParam("startDate", beginDate)
				.addParam("endDate", endDate)
				.addParam("storeId", UserSession.getInstance().getStoreId())
				.build().setResponseClass(ReceiptsResponse.class).setResponseListener(listener);
		
		AppContext.getInstance().getRequestQueue().add(request);
	}
	
}
