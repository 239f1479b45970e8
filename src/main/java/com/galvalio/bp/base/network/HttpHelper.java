package com.galvalio.bp.base.network;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.a_2;
import com.loopj.android.http.f;

public class HttpHelper {

	/**
	 * One static client is shared by every send call.
	 */
	private static a_2 client = new a_2();

	/**
	 * @param pUrl
	 *            路径
	 * @param pParams
	 *            请求参数
	 * @param pStringResponseHandler
	 *            响应回调
	 */
	public static void send(String pUrl, RequestParams pParams, f pStringResponseHandler) {
		client.a(pUrl, pParams, pStringResponseHandler);
	}
	
}
