/*
 * Click handler for the text in the no-network tip. It records the click with the NBS event
 * tracer. When the network is back, it hides the tip and asks the fragment's loader for a fresh
 * load with false and 0; otherwise it only shows an offline toast.
 */
package com.galvalio.bp.base.fragment;

import android.view.View;

import com.galvalio.bp.R;
import com.galvalio.bp.common.tips.Tips;
import com.galvalio.bp.common.tips.TipsType;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.mirero.base.utils.NetworkUtils;
import com.mirero.base.utils.ToastUtils;

class EmptyRetryListener implements View.OnClickListener {

    final BaseListFragment owner;

    EmptyRetryListener(BaseListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTrace.onClickEvent(v);
        if (NetworkUtils.isNetworkAvailable()) {
            Tips.dismiss(owner.listView, TipsType.Empty_No_Network);
            owner.accessor.load(false, 0, owner);
        } else {
            ToastUtils.show(R.string.error_message_text_offline);
        }
    }
}
