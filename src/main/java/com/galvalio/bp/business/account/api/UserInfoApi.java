package com.galvalio.bp.business.account.api;

import c.b.f;

import com.galvalio.bp.business.account.model.BpUserInfoModel;

/**
 * 用户信息
 */
public interface UserInfoApi {

    /**
     * AccountManager caches this response only when it reports success.
     */
    @f(a = "/mapp/v1/mapp/user")
    c.b_2<BpUserInfoModel> getUserInfo();
}
