package com.galvalio.bp.old.password;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.galvalio.bp.base.mvc.BaseHttpModel;

/**
 * 登录密码: the SMS code and the reset of a forgotten password, and the change of the current one.
 * The phone goes under userName, as in login.
 */
public interface PasswordApi {

    @FormUrlEncoded
    @POST("/xadmin/password/code")
    Call<BaseHttpModel> sendCode(@Field("userName") String phone);

    @FormUrlEncoded
    @POST("/xadmin/password/forget")
    Call<BaseHttpModel> forgetPassword(@Field("userName") String phone, @Field("code") String code, @Field("password") String password);

    @FormUrlEncoded
    @POST("/xadmin/password/reset")
    Call<BaseHttpModel> resetPassword(@Field("oldPassword") String oldPassword, @Field("password") String password);
}
