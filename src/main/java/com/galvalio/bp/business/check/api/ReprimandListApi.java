/*
 * Retrofit endpoint for the store's own reprimand list, paged by offset and limit rather than by
 * page number.
 */
package com.galvalio.bp.business.check.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import com.galvalio.bp.business.check.model.MyAppealModel;

/**
 * Reprimand列表
 */

public interface ReprimandListApi {

    @GET("/mapp/v1/reprimand?action=mylist")
    Call<MyAppealModel> listReprimands(@Query("storeId") String storeId, @Query("offest") int offset,
            @Query("limit") int limit);
}
