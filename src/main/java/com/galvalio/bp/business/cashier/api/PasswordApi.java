/*
 * Retrofit interface for the cashier password calls: create, reset and verify. Each call posts the
 * user, store and merchant ids with the password fields and a hash, and the type query value
 * selects the operation. Every reply is parsed as CashierPwdModel, whose only extra content is a
 * secret string.
 */
package com.galvalio.bp.business.cashier.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.galvalio.bp.business.cashier.model.CashierPwdModel;

public interface PasswordApi {
    @FormUrlEncoded
    @POST("/mapp/v1/collection?action=cashier&type=createPwd")
    Call<CashierPwdModel> createPassword(@Field("userId") long userId,
                                          @Field("storeId") String storeId,
                                          @Field("merchantId") String merchantId,
                                          @Field("pwd") String pwd,
                                          @Field("hash") String hash);

    /**
     * Reset sends both the old and the new password plus an int source. The interface passes
     * source through as a form field without checking it.
     */
    @FormUrlEncoded
    @POST("/mapp/v1/collection?action=cashier&type=resetPwd")
    Call<CashierPwdModel> resetPassword(@Field("userId") long userId,
                                         @Field("storeId") String storeId,
                                         @Field("merchantId") String merchantId,
                                         @Field("oldPwd") String oldPwd,
                                         @Field("pwd") String pwd,
                                         @Field("source") int source,
                                         @Field("hash") String hash);

    /**
     * Verify sends one password and the hash, the same fields as create under a different type
     * value.
     */
    @FormUrlEncoded
    @POST("/mapp/v1/collection?action=cashier&type=verifyPwd")
    Call<CashierPwdModel> verifyPassword(@Field("userId") long userId,
                                          @Field("storeId") String storeId,
                                          @Field("merchantId") String merchantId,
                                          @Field("pwd") String pwd,
                                          @Field("hash") String hash);
}
