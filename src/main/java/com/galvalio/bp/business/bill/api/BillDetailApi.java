/*
 * Retrofit call that fetches the detail of one receipt, an order plus its refund list, by merchant
 * order number and store id.
 */
package com.galvalio.bp.business.bill.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import com.galvalio.bp.business.bill.model.BillDetailModel;

public interface BillDetailApi {
    @GET("/mapp/v1/collection?action=receipt&type=detail")
    Call<BillDetailModel> getBillDetail(@Query("merNo") String merNo, @Query("storeId") String storeId);
}
