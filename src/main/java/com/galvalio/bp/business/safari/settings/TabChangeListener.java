package com.galvalio.bp.business.safari.settings;

import com.galvalio.bp.business.safari.view.SafariMessageTabContainer;

/**
 * Switching message type restarts paging for the new type.
 */
class TabChangeListener implements SafariMessageTabContainer.OnTabChangedListener {

    final SafariMessageFragment fragment;

    TabChangeListener(SafariMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabChanged(int type) {
        fragment.tab = type;
        fragment.page = 1;
        // The list is cleared before loading, so items from the previous type never mix with the
        // new ones.
        fragment.adapter.setItems(null);
        fragment.loadPage(fragment.page);
    }
}
