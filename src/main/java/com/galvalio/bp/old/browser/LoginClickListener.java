/*
 * Confirm button from showConfirmDialog: it dismisses the dialog, allows dialogs again, logs out
 * the session and resets the app context. It then opens the launch screen, but does not finish the
 * browser.
 */
package com.galvalio.bp.old.browser;

import android.view.View;

import com.galvalio.bp.business.launch.LaunchActivity;
import com.galvalio.bp.old.AppContext;
import com.galvalio.bp.old.UserSession;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LoginClickListener implements View.OnClickListener {

    final BrowserActivity activity;

    LoginClickListener(final BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        activity.dialog.dismiss();
        activity.canShowDialog = true;
        UserSession.getInstance().logout();
        AppContext.getInstance().reset();
        activity.startActivity(LaunchActivity.createIntent(activity));
    }
}
