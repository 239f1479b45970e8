/*
 * Retrofit endpoint fetching the signed-in user's profile, which AccountManager caches on success.
 */
package com.galvalio.bp.business.account.api;

import retrofit2.Call;
import retrofit2.http.GET;

import com.galvalio.bp.business.account.model.BpUserInfoModel;

/**
 * 用户信息
 */
public interface UserInfoApi {

    @GET("/mapp/v1/mapp/user")
    Call<BpUserInfoModel> getUserInfo();
}
