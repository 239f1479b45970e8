/*
 * Handles the help-center back arrow by sending the host activity a navigation bundle through
 * activityListener, naming HelpCenterFragment as the source with type 1. activityListener is set
 * in onAttach and cleared in onDetach.
 */
package com.galvalio.bp.old.settings.helpcenter;

import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class HelpCenterToolbarClickListener implements View.OnClickListener {
    final HelpCenterFragment fragment;
    HelpCenterToolbarClickListener(HelpCenterFragment helpCenterFragment) {
        this.fragment = helpCenterFragment;
    }
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Bundle bundle = new Bundle();
        bundle.putString("from",HelpCenterFragment.class.getName());
        bundle.putInt("type",1);
        fragment.activityListener.onNavigate(bundle);
    }
}
