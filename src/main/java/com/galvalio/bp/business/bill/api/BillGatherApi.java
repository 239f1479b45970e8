/*
 * Retrofit calls for taking a payment. pay submits a form-encoded charge with a pay code and an
 * amount. The polling count and interval returned in BillGatherModel then set how often poll is
 * called, and for how long, to read the order's payment status by merchant order number.
 */
package com.galvalio.bp.business.bill.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.galvalio.bp.business.bill.model.BillGatherModel;
import com.galvalio.bp.business.bill.model.BillGatherPollModel;

/**
 * 账单收款
 */
public interface BillGatherApi {
	
	@FormUrlEncoded
	@POST("/mapp/v1/collection?action=receipt&type=pay")
	Call<BillGatherModel> pay(@Field("userId") long userId, @Field("storeId") String storeId, @Field("merchantId") String merchantId, @Field("payCode") String payCode, @Field("amount") double money);
	
	@FormUrlEncoded
	@POST("/mapp/v1/collection?action=receipt&type=polling")
	Call<BillGatherPollModel> poll(@Field("merNo") String merNo, @Field("storeId") String storeId);
}
