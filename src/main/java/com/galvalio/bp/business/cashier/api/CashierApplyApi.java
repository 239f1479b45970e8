/*
 * Retrofit interface for submitting a cashier application and for verifying it. Both calls post
 * the same four form fields and differ only in the type value in the query string.
 */
package com.galvalio.bp.business.cashier.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.galvalio.bp.base.mvc.BaseHttpModel;

public interface CashierApplyApi {
    @FormUrlEncoded
    @POST("/mapp/v1/collection?action=cashier&type=apply")
    Call<BaseHttpModel> apply(@Field("userId") long userId,
                                       @Field("storeId") String storeId,
                                       @Field("merchantId") String merchantId,
                                       @Field("verifyData") String verifyData);

    /**
     * Takes the same fields as apply, and only the type query value selects verification. The
     * reply is read as the shared base model, with no extra data.
     */
    @FormUrlEncoded
    @POST("/mapp/v1/collection?action=cashier&type=verify")
    Call<BaseHttpModel> verify(@Field("userId") long userId,
                                        @Field("storeId") String storeId,
                                        @Field("merchantId") String merchantId,
                                        @Field("verifyData") String verifyData);
}
