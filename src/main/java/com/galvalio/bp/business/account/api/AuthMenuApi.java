package com.galvalio.bp.business.account.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import com.galvalio.bp.business.account.model.AuthModel;

/**
 * 权限相关
 */
public interface AuthMenuApi {

    /**
     * @param authVersion 权限版本号
     */
    @GET("/mapp/v1/authmenu")
    Call<AuthModel> getAuthMenu(@Query("authVersion") String authVersion);
}
