package com.galvalio.bp.business.safari.api;

import c.b.f;
import c.b.s;

import com.galvalio.bp.business.safari.model.MessageStatusModel;

/**
 * 获取未读消息状态
 */
public interface UnreadApi {
    /**
     * Fetches unread message status for the given merchant, store and user type.
     */
    @f(a = "/mapp/v1/mapp/unread")
    c.b_2<MessageStatusModel> fetchUnread(@s(a = "merchantId")String mercharntId,@s(a = "storeId")String storeId,@s(a = "userType")String userType);
}
