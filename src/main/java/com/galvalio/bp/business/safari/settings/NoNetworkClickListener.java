package com.galvalio.bp.business.safari.settings;

import android.view.View;

import com.galvalio.bp.common.tips.Tips;
import com.galvalio.bp.common.tips.TipsType;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class NoNetworkClickListener implements View.OnClickListener {

    final SafariHomeFragment fragment;

    NoNetworkClickListener(SafariHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The no-network tip is cleared before retrying. loadAuth then shows the loading tip or
        // binds the cached model.
        Tips.dismiss(fragment.gridView, TipsType.Empty_No_Network);
        fragment.loadAuth();
    }
}
