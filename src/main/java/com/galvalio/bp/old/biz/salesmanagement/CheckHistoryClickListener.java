/*
 * Opens the check-history page for the owning goods fragment. On each click it builds a URL from
 * the fragment's eventId and userId and starts a top-bar screen hosting
 * RefreshableBrowserFragment, titled from a string resource.
 */
package com.galvalio.bp.old.biz.salesmanagement;

import android.os.Bundle;
import android.view.View;

import com.galvalio.bp.R;
import com.galvalio.bp.base.network.ApiConfig;
import com.galvalio.bp.old.PlatformTopbarActivity;
import com.galvalio.bp.old.browser.RefreshableBrowserFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CheckHistoryClickListener implements android.view.View.OnClickListener {
    final GoodsDetailFragment owner;

    CheckHistoryClickListener(GoodsDetailFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Bundle args = new Bundle();
        // The URL travels in the args bundle under the "url" key, alongside the fragment class
        // name.
        args.putString("url",
                ApiConfig.getCheckHistoryUrl(owner.eventId, owner.userId));
        PlatformTopbarActivity.startWithArgs(owner.getActivity(),RefreshableBrowserFragment.class
                .getName(), owner.getString(R.string.instant_check_history), args);
    }
}
