/*
 * Handles the latest-version reply for SettingsFragment.checkVersion. A reply that is not blocked
 * and carries a download url opens the update dialog; any other reply with data shows a no-update
 * toast.
 */
package com.galvalio.bp.business.safari.settings;

import android.text.TextUtils;

import com.galvalio.bp.R;
import com.galvalio.bp.network.ApiCallback;
import com.galvalio.bp.business.safari.model.VersionModel;
import com.mirero.base.utils.ToastUtils;

class VersionCallback extends ApiCallback<VersionModel>{
    
    final SettingsFragment outer;
    
    VersionCallback(SettingsFragment fragment){
        this.outer = fragment;
    }
    
    @Override
    public void onSuccess(VersionModel result) {
        // A reply with no data, or one that arrives after the view is gone, ends without any
        // message.
        if ( ! outer.isAlive()) return;
        
        if (result.getData() == null) {
            return;
        }

        VersionModel.Data data = result.getData();
        String downloadUrl = null;

        if (data != null && ! data.isUpdateBlocked() && ! TextUtils.isEmpty(data.getVersionUrl())) {
            downloadUrl = data.getVersionUrl();
            outer.showUpdateDialog(data, downloadUrl);
        } else {
            ToastUtils.showToast(R.string.settings_check_update_none);
        }
    }

    @Override
    public void onFailure(String message) {
        
    }
}
