/*
 * Retrofit interface with one form-encoded POST that sends the user, store and merchant ids to the
 * change-device endpoint and parses the reply as the shared base model.
 */
package com.galvalio.bp.business.cashier.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.galvalio.bp.base.mvc.BaseHttpModel;

public interface ChangeDeviceApi {
    @FormUrlEncoded
    @POST("/mapp/v1/collection?action=cashier&type=changeDevice")
    Call<BaseHttpModel> changeDevice(@Field("userId") long userId,
                                      @Field("storeId") String storeId,
                                      @Field("merchantId") String merchantId);
}
