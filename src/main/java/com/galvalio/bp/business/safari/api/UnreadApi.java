/*
 * Declares the Retrofit GET call that asks for unread message status, passing merchant, store and
 * user type as string query parameters.
 */
package com.galvalio.bp.business.safari.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import com.galvalio.bp.business.safari.model.MessageStatusModel;

/**
 * 获取未读消息状态
 */
public interface UnreadApi {
    @GET("/mapp/v1/mapp/unread")
    Call<MessageStatusModel> fetchUnread(@Query("merchantId")String merchantId,@Query("storeId")String storeId,@Query("userType")String userType);
}
