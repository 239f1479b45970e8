/*
 * Posts form parameters through one static AsyncHttpClient shared by all callers and hands the
 * text response to the given handler.
 */
package com.galvalio.bp.base.network;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;

public class HttpHelper {

	private static AsyncHttpClient client = new AsyncHttpClient();

	/**
	 * @param pUrl
	 *            路径
	 * @param pParams
	 *            请求参数
	 * @param pStringResponseHandler
	 *            响应回调
	 */
	public static void send(String pUrl, RequestParams pParams, TextHttpResponseHandler pStringResponseHandler) {
		// Every call is a POST.
		client.post(pUrl, pParams, pStringResponseHandler);
	}
	
}
