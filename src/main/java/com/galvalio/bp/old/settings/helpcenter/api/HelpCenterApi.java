package com.galvalio.bp.old.settings.helpcenter.api;

import com.galvalio.bp.old.settings.helpcenter.model.HelpCenterModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 帮助中心
 */
public interface HelpCenterApi {

    /**
     * One page of help topics; page counts from 1.
     */
    @GET("/mapp/v1/mapp/helpcenter")
    Call<HelpCenterModel> getList(@Query("page") String page, @Query("pageSize") String pageSize);
}
