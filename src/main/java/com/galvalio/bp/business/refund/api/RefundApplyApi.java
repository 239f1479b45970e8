/*
 * Retrofit interface for sending a refund request. applyRefund posts the user, store and merchant
 * identifiers, merNo, amount and reason as form fields to the collection endpoint, and returns a
 * Call that has not run yet.
 */
package com.galvalio.bp.business.refund.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.galvalio.bp.business.refund.model.RefundApplyResponseModel;

public interface RefundApplyApi {
    @POST("/mapp/v1/collection?action=refund&type=drawback")
    @FormUrlEncoded
    Call<RefundApplyResponseModel> applyRefund(
            @Field("userId") long userId,
            @Field("storeId") String storeId,
            @Field("merchantId") String merchantId,
            @Field("merNo") String merNo,
            @Field("refundAmt") String refundAmt,
            @Field("refundReason") String refundReason);
}
