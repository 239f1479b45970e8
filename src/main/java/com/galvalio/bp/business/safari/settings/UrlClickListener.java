/*
 * Opens the update's download link when the dialog's update button is tapped: the stored url is
 * passed through AppUtils.formatUrl and handed to SettingsFragment.openUrl.
 */
package com.galvalio.bp.business.safari.settings;

import android.view.View;

import com.galvalio.bp.old.AppUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class UrlClickListener implements View.OnClickListener {
    
    final SettingsFragment owner;
    final String url;
    
    UrlClickListener(SettingsFragment outer, String url){
        this.owner = outer;
        this.url = url;
    }
    
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        owner.openUrl(AppUtils.formatUrl(url));
    }
}
