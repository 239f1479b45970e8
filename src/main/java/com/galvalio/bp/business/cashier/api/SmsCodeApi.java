/*
 * Retrofit interface for requesting an SMS code. It uses a GET whose action and type are
 * caller-supplied query arguments, while the other cashier calls fix them in the path.
 */
package com.galvalio.bp.business.cashier.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import com.galvalio.bp.base.mvc.BaseHttpModel;

public interface SmsCodeApi {
    @GET("/mapp/v1/collection")
    Call<BaseHttpModel> requestSmsCode(@Query("action") String action,
                                        @Query("type") String type,
                                        @Query("mobile") String mobile,
                                        @Query("sendType") String sendType);
}
