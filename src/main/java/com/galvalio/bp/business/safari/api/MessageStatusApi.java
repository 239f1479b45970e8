package com.galvalio.bp.business.safari.api;

import c.b.e;
import c.b.n;

import com.galvalio.bp.base.mvc.BaseHttpModel;

/**
 * Message Status Api
 */
public interface MessageStatusApi {

    /**
     * 标识消息已读
     */
    @e
    @n(a = "/mapp/v1/mapp/messagestatus")
    c.b_2<BaseHttpModel> updateMessageStatus(
            @c.b.c_2(a = "userId") String userId,
            @c.b.c_2(a = "mailStatus") String mailStatus,
            @c.b.c_2(a = "mailInboxId") String mailInboxId);
}
