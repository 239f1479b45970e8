/*
 * Handles the back arrow on the feedback page by asking the host activity to navigate, passing a
 * bundle that names FeedbackFragment as the source with type 1.
 */
package com.galvalio.bp.old.settings.feedback;

import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FeedbackToolbarClickListener implements View.OnClickListener {
    final FeedbackFragment fragment;
    FeedbackToolbarClickListener(FeedbackFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Null after onDetach, so a late click does nothing.
        if (fragment.listener != null) {
            Bundle bundle = new Bundle();
            bundle.putString("from",FeedbackFragment.class.getName());
            bundle.putInt("type",1);
            fragment.listener.onNavigate(bundle);
        }
    }
}
