/*
 * Declares the Retrofit GET call that fetches one page of messages, sending user type, page index,
 * sub id, limit and user id as query parameters.
 */
package com.galvalio.bp.business.safari.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import com.galvalio.bp.business.safari.model.MessageModel;

/**
 * 消息列表Api
 */
public interface MessageListApi {
    @GET("/mapp/v1/mapp/message")
    Call<MessageModel> fetchMessages(@Query("userType")int userType,@Query("pageIndex")int pageIndex, @Query("subId")int subId,@Query("limit")int limit,@Query("userId")long userId);
}
