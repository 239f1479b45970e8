package com.galvalio.bp.business.account.api;

import c.b.e;
import c.b.f;
import c.b.n;

import com.galvalio.bp.base.mvc.BaseModel;
import com.galvalio.bp.business.account.model.BpAccountModel;

/**
 * AccountManager.login always sends authRangeType as "store,merchant".
 */
public interface LoginApi {

    /**
     * 登录
     */
    @e
    @n(a = "/xadmin/login")
    c.b_2<BaseModel<BpAccountModel>> login(@c.b.c_2(a = "userName") String username, @c.b.c_2(a = "password") String password, @c.b.c_2(a = "authRangeType") String authRangeType);

    /**
     * 退出登录
     */
    @f(a = "/mapp/v1/mapp/loginout")
    c.b_2<BaseModel> logout();


}
