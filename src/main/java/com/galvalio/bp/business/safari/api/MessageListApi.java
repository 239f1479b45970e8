package com.galvalio.bp.business.safari.api;

import c.b.f;
import c.b.s;

import com.galvalio.bp.business.safari.model.MessageModel;

/**
 * 消息列表Api
 */
public interface MessageListApi {
    /**
     * The merchantId argument is sent under the key userId, and role under userType.
     */
    @f(a = "/mapp/v1/mapp/message")
    c.b_2<MessageModel> fetchMessages(@s(a = "userType")int role,@s(a = "pageIndex")int pageIndex, @s(a = "subId")int subId,@s(a = "limit")int limit,@s(a = "userId")long merchantId);
}
