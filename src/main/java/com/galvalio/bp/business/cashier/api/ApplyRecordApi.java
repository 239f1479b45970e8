/*
 * Retrofit interface for the cashier application record list: one form-encoded POST sends the
 * user, merchant and store ids and parses the reply into CashierApplyRecordModel.
 */
package com.galvalio.bp.business.cashier.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.galvalio.bp.business.cashier.model.CashierApplyRecordModel;

public interface ApplyRecordApi {
    @FormUrlEncoded
    @POST("/mapp/v1/collection?action=cashier&type=applyList")
    Call<CashierApplyRecordModel> queryApplyRecords(@Field("userId") long userId,
                                                     @Field("merchantId") String merchantId,
                                                     @Field("storeId") String storeId);
}
