/*
 * Retrofit interface with one form-encoded POST that sends user info, merchant id, store id and
 * source as form fields and parses the reply as CashierBecomeModel, which carries the application
 * status.
 */
package com.galvalio.bp.business.cashier.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.galvalio.bp.business.cashier.model.CashierBecomeModel;

public interface AuthenticationApi {
    @FormUrlEncoded
    @POST("/mapp/v1/collection?action=authentication")
    Call<CashierBecomeModel> authenticate(@Field("userInfo") String userInfo,
                                           @Field("merchantId") String merchantId,
                                           @Field("storeId") String storeId,
                                           @Field("source") String source);
}
