/*
 * Runs when the user confirms the clear-cache prompt: it logs out a signed-in user, deletes both
 * cache trees, shows a toast and resets the fragment's size label.
 */
package com.galvalio.bp.business.safari.settings;

import android.content.DialogInterface;

import com.galvalio.bp.R;
import com.galvalio.bp.business.safari.cache.CacheUtils;
import com.galvalio.bp.old.AppContext;
import com.mirero.base.utils.ToastUtils;

/** 清除缓存二次确认 */
class ClearCacheConfirmListener implements DialogInterface.OnClickListener {
    final SettingsFragment owner;
    
    ClearCacheConfirmListener(SettingsFragment outer){
        this.owner = outer;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (AppContext.getInstance().isLoggedIn()) {
            AppContext.getInstance().logout();
        }
        CacheUtils.clearAllCache(owner.getActivity());
        ToastUtils.showToast(R.string.settings_clear_cache_finished_text);
        // Sets the empty-size text directly instead of measuring the folders again.
        owner.cacheSizeView.setText("0.00KB");
    }
}
