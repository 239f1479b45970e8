/*
 * Declares a form-encoded Retrofit POST that sends the current version code and returns the latest
 * Android version record; the settings screen enqueues it.
 */
package com.galvalio.bp.business.safari.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.galvalio.bp.business.safari.model.VersionModel;

/**
 * 版本更新 API
 */
public interface VersionApi {
    @FormUrlEncoded
    @POST("/xadmin/appVersion/android/getLatest")
    Call<VersionModel> fetchLatestVersion(@Field("currVersionCode") int versionCode);
}
