/*
 * Positive-button handler for the update dialog. After tracing the click, it opens the version url
 * through an intent built by AppUtils and then finishes the activity.
 */
package com.galvalio.bp.business.safari.activity;

import android.view.View;

import com.galvalio.bp.old.AppUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OpenUrlClickListener implements View.OnClickListener {
    final SafariActivity activity;
    final String url;

    OpenUrlClickListener(SafariActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.startActivity(AppUtils.getUrlIntent(url));
        activity.finish();
    }
}
