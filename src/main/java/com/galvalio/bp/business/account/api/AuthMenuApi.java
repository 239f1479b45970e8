package com.galvalio.bp.business.account.api;

import c.b.f;
import c.b.s;

import com.galvalio.bp.business.account.model.AuthModel;

/**
 * 权限相关
 */
public interface AuthMenuApi {

    /**
     * @param authVersion 权限版本号
     */
    @f(a = "/mapp/v1/authmenu")
    c.b_2<AuthModel> getAuthMenu(@s(a = "authVersion") String authVersion);
}
