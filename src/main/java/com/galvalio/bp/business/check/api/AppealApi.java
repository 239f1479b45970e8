package com.galvalio.bp.business.check.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

import com.galvalio.bp.base.mvc.BaseHttpModel;
import com.galvalio.bp.business.check.model.UploadPictureModel;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * 发起申诉和上传照片
 */
public interface AppealApi {

    /**
     * 发起申诉
     */
    @FormUrlEncoded
    @POST("mapp/v1/reprimand?action=add")
    Call<BaseHttpModel> addReprimand(
            @Field("acceptPersonName") String acceptPersonName,
            @Field("acceptPersonId") String acceptPersonId,
            @Field("settleNo") String settleNo,
            @Field("reconciliationNo") String reconciliationNo,
            @Field("settleBodyNo") String settleBodyNo,
            @Field("appealReason") String appealReason,
            @Field("accessory") String accessory);

    /**
     * 上传图片
     */
    @Multipart
    @POST("/ffan/v1/uploadpicture")
    Call<UploadPictureModel> uploadPicture(@PartMap Map<String, RequestBody> picture);
}
