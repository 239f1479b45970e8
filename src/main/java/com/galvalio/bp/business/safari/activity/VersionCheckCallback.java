package com.galvalio.bp.business.safari.activity;

import android.text.TextUtils;

import c.d;
import c.u_2;

import com.galvalio.bp.business.safari.model.VersionModel;

class VersionCheckCallback implements d<VersionModel> {
    final SafariActivity activity;

    VersionCheckCallback(SafariActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.b_2<VersionModel> call, u_2<VersionModel> response) {
        // A reply can arrive after the activity is finishing; no dialog is shown then, nor for an
        // empty reply.
        if (activity.isFinishing() || response == null || response.a() == null) {
            return;
        }

        VersionModel.Data data = response.a().getData();
        // A dialog appears only when the update is not blocked and a URL is present.
        if (data != null && !data.isUpdateBlocked()
                && !TextUtils.isEmpty(data.getVersionUrl())) {
            activity.showUpdateDialog(data, data.getVersionUrl());
        }
    }

    @Override
    public void a(c.b_2<VersionModel> call, Throwable t) {

    }
}
