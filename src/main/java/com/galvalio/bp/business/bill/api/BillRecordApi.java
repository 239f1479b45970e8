/*
 * Retrofit call for one page of collection records. The caller supplies the action query, and the
 * results are filtered by user, store, page and startDate exactly as passed.
 */
package com.galvalio.bp.business.bill.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import com.galvalio.bp.business.bill.model.BillRecordModel;

public interface BillRecordApi {
	
	@GET("/mapp/v1/collection?type=list")
	Call<BillRecordModel> getRecords(@Query("action") String action, @Query("userId") long userId, @Query("storeId") String storeId, @Query("page") int page, @Query("startDate") String startDate);
}
