/*
 * Retrofit endpoint for the paged reconciliation list, filtered by date range, store and type, and
 * read into a FinancialModel.
 */
package com.galvalio.bp.business.check.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import com.galvalio.bp.business.check.model.FinancialModel;

/**
 * 财务管理
 * 
 */
public interface FinancialApi {

    @GET("/mapp/v1/reconciliation?action=list")
    Call<FinancialModel> getFinancialList(@Query("page") int page, @Query("startDate") String startDate,
            @Query("endDate") String endDate, @Query("storeId") String storeId, @Query("type") String type);

}
