/*
 * Retrofit endpoints for one reconciliation: a paged settlement detail list, and the detailList
 * action read either as settlement orders or as adjustment orders.
 */
package com.galvalio.bp.business.check.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import com.galvalio.bp.business.check.model.AdjustOrdersModel;
import com.galvalio.bp.business.check.model.SettleDetailModel;
import com.galvalio.bp.business.check.model.SettleOrdersModel;

public interface ReconciliationApi {

    @GET("/mapp/v1/reconciliation?action=settleDetail")
    Call<SettleDetailModel> getSettleDetail(@Query("storeId")String storeId, @Query("settleNo")String settleNo,
            @Query("page") int page);

    /**
     * getAdjustOrders below sends the same request with the same query parameters. Only the model
     * the JSON is read into differs: data.settleData here, data.adjustData there.
     */
    @GET("/mapp/v1/reconciliation?action=detailList")
    Call<SettleOrdersModel> getSettleOrders(@Query("storeId") String storeId, @Query("reNo") String reNo,
            @Query("tab") String tab, @Query("type") String type);

    @GET("/mapp/v1/reconciliation?action=detailList")
    Call<AdjustOrdersModel> getAdjustOrders(@Query("storeId") String storeId, @Query("reNo") String reNo,
            @Query("tab") String tab, @Query("type") String type);

}
