/*
 * Sends a back press to the fragment's activity when the no-plaza dialog button is clicked.
 */
package com.galvalio.bp.old.biz.salesmanagement;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class NoPlazaBackClickListener implements View.OnClickListener {
    final PromotionListFragment fragment;

    NoPlazaBackClickListener(PromotionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // getActivity() is null once the fragment is detached, so this must run while it is
        // attached.
        this.fragment.getActivity().onBackPressed();
    }
}
