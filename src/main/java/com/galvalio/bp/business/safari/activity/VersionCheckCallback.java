/*
 * Handles the latest-version reply for SafariActivity. It shows the update dialog only when the
 * activity is not finishing, a body with data arrived, updates are not blocked and the version url
 * is non-empty.
 */
package com.galvalio.bp.business.safari.activity;

import android.text.TextUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.galvalio.bp.business.safari.model.VersionModel;

class VersionCheckCallback implements Callback<VersionModel> {
    final SafariActivity activity;

    VersionCheckCallback(SafariActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<VersionModel> call, Response<VersionModel> response) {
        if (activity.isFinishing() || response == null || response.body() == null) {
            return;
        }

        VersionModel.Data data = response.body().getData();
        if (data != null && !data.isUpdateBlocked()
                && !TextUtils.isEmpty(data.getVersionUrl())) {
            activity.showUpdateDialog(data, data.getVersionUrl());
        }
    }

    /**
     * Network and conversion failures are ignored, so no dialog or message appears.
     */
    @Override
    public void onFailure(Call<VersionModel> call, Throwable t) {

    }
}
