/*
 * Opens the tapped help article by turning the item's url into a full address with
 * ApiConfig.buildUrl and showing it in BrowserActivity.
 */
package com.galvalio.bp.old.settings.helpcenter;

import android.view.View;
import android.widget.AdapterView;

import com.galvalio.bp.base.network.ApiConfig;
import com.galvalio.bp.old.browser.BrowserActivity;

class HelpCenterItemClickListener implements AdapterView.OnItemClickListener {

    final HelpCenterFragment fragment;

    HelpCenterItemClickListener(HelpCenterFragment helpCenterFragment) {
        this.fragment = helpCenterFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores positions with no matching item, for example position 3 when only 3 items are
        // loaded.
        if (fragment.items == null || fragment.items.size() <= position) {
            return;
        }
        String url = ApiConfig.buildUrl(fragment.items.get(position).getUrl());
        BrowserActivity.start(fragment.getActivity(), url);
    }
}
