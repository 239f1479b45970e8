package com.galvalio.bp.business.cashier.api;

import c.b.s;

import com.galvalio.bp.base.mvc.BaseHttpModel;

public interface SmsCodeApi {
    /**
     * Unlike the other calls, action and type are passed by the caller here rather than fixed in
     * the path.
     */
    @c.b.f(a = "/mapp/v1/collection")
    c.b_2<BaseHttpModel> requestSmsCode(@s(a = "action") String action,
                                        @s(a = "type") String type,
                                        @s(a = "mobile") String mobile,
                                        @s(a = "sendType") String sendType);
}
