/*
 * Commits the fragment's checked goods when the commit button is clicked. The click does nothing
 * while no row is checked.
 */
package com.galvalio.bp.old.biz.salesmanagement;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CommitClickListener implements View.OnClickListener {
    final GoodsSelectFragment fragment;

    CommitClickListener(GoodsSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // A null map is skipped, and an empty map leaves the click without effect, so
        // submitSelection only runs with at least one key.
        if(fragment.checkedMap != null) {
            if(fragment.checkedMap.size() == 0) {
            } else {
                fragment.submitSelection();
            }
        }
    }
}
