/*
 * Dialog button handler for logging out. It dismisses the dialog and sets dialogHandled, ends the
 * user session, resets the app context, and starts the launch screen.
 */
package com.galvalio.bp.old.browser;

import android.view.View;

import com.galvalio.bp.old.AppContext;
import com.galvalio.bp.business.launch.LaunchActivity;
import com.galvalio.bp.old.UserSession;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ExitClickListener implements View.OnClickListener {
    final BrowserTabActivity activity;
    ExitClickListener(BrowserTabActivity browserTabActivity) {
        activity = browserTabActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.dialog.dismiss();
        activity.dialogHandled = true;
        UserSession.getInstance().logout();
        AppContext.getInstance().reset();
        // The current activity is not finished here; only the launch activity is started on top of
        // it.
        activity.startActivity(LaunchActivity.createIntent(activity));
    }
}
