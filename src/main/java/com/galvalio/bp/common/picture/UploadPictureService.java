/*
 * Retrofit interface that posts one multipart part named image and parses the reply into
 * UploadPictureModel.
 */
package com.galvalio.bp.common.picture;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.Call;

import okhttp3.RequestBody;

public interface UploadPictureService {
    @Multipart
    @POST("/ffan/v1/uploadpicture")
    public Call<UploadPictureModel> uploadPicture(@Part("image") RequestBody picture);
}
