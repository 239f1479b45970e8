package com.galvalio.bp.business.safari.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.galvalio.bp.base.mvc.BaseHttpModel;

/**
 * Message Status Api
 */
public interface MessageStatusApi {

    /**
     * 标识消息已读
     */
    @FormUrlEncoded
    @POST("/mapp/v1/mapp/messagestatus")
    Call<BaseHttpModel> updateMessageStatus(
            @Field("userId") String userId,
            @Field("mailStatus") String mailStatus,
            @Field("mailInboxId") String mailInboxId);
}
