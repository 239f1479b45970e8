/*
 * Retrofit endpoints for signing in with form-encoded credentials and for signing out; both
 * responses are wrapped in BaseModel, whose success flag the service callbacks check first.
 */
package com.galvalio.bp.business.account.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import com.galvalio.bp.base.mvc.BaseModel;
import com.galvalio.bp.business.account.model.BpAccountModel;

public interface LoginApi {

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("/xadmin/login")
    Call<BaseModel<BpAccountModel>> login(@Field("userName") String username, @Field("password") String password, @Field("authRangeType") String authRangeType);

    /**
     * 退出登录
     */
    @GET("/mapp/v1/mapp/loginout")
    Call<BaseModel> logout();


}
