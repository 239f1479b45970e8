package com.galvalio.bp.old.biz.finance;

import android.os.Bundle;
import android.view.View;

import com.galvalio.bp.old.biz.transactionflowing.TransFlowTabActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Forwards a bundle to the fragment's listener with "from" set to the TransFlowFragment class name,
 * "to" set to the TransFlowTabActivity class name and "type" set to 1.
 */
class OpenTypeClickListener implements View.OnClickListener {
    final TransFlowFragment fragment;

    OpenTypeClickListener(TransFlowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // Without a listener the click does nothing.
        if (fragment.listener != null) {
            Bundle args = new Bundle();
            args.putString("from", TransFlowFragment.class.getName());
            args.putString("to", TransFlowTabActivity.class.getName());
            args.putInt("type", 1);
            fragment.listener.onNavigate(args);
        }
    }
}
