/*
 * Applies one page of help-center results to HelpCenterFragment. It chooses between the list view
 * and the empty view and merges pages into the fragment's items. The first non-empty page replaces
 * items, later pages are appended, and totalCount is stored so onLoadMore knows when to stop.
 * Results that arrive after the fragment is detached are dropped.
 */
package com.galvalio.bp.old.settings.helpcenter;

import android.view.View;

import com.galvalio.bp.network.ApiCallback;
import com.galvalio.bp.old.settings.helpcenter.model.HelpCenterModel;
import com.galvalio.bp.old.settings.helpcenter.model.HelpCenterModel.ItemData;

import java.util.List;

class HelpCenterCallback extends ApiCallback<HelpCenterModel> {
    final HelpCenterFragment fragment;
    HelpCenterCallback(HelpCenterFragment helpCenterFragment) {
        this.fragment = helpCenterFragment;
    }

    @Override
    public void onSuccess(HelpCenterModel result) {
        if (fragment.isAdded()) {
            fragment.hideEmptyView();
            fragment.totalCount = result.getTotalCount();
            // A total of zero or less shows the empty frame at once, whatever items came back.
            if (fragment.totalCount <= 0){
                fragment.hideProgress();
                fragment.listFrame.setVisibility(View.GONE);
                fragment.emptyFrame.setVisibility(View.VISIBLE);
                fragment.emptyFrame.refreshComplete();
            }
            List<ItemData> items = result.getItems();
            if (items != null) {
                if(items.isEmpty()){
                    // An empty page shows the empty frame only when nothing is loaded yet, so an
                    // empty later page leaves the current list on screen.
                    if (null != fragment.emptyFrame && fragment.items.isEmpty()) {
                        fragment.hideProgress();
                        fragment.listFrame.setVisibility(View.GONE);
                        fragment.emptyFrame.setVisibility(View.VISIBLE);
                        fragment.emptyFrame.refreshComplete();
                    }
                }else{
                    if (fragment.items.isEmpty()) {
                        // The returned list itself becomes items, so later pages and refreshList's
                        // clear act on it.
                        fragment.items = items;
                        if(null != fragment.listFrame){
                            fragment.getActivity();
                            fragment.hideProgress();
                            fragment.listFrame.setVisibility(View.VISIBLE);
                            fragment.emptyFrame.setVisibility(View.GONE);
                            fragment.listFrame.refreshComplete();
                        }
                    } else {
                        fragment.hideProgress();
                        fragment.items.addAll(items);
                    }
                    if (fragment.adapter != null) {
                        fragment.adapter.notifyDataSetChanged();
                    }
                }
            }
        }
            
    }

    @Override
    public void onFailure(String errMsg) {
        if (fragment.isAdded()) {
            fragment.hideProgress();
            fragment.hideEmptyView();
            // Both pull-to-refresh headers are completed on failure so neither frame stays in its
            // refreshing state.
            if (fragment.emptyFrame != null) {
                fragment.listFrame.refreshComplete();
                fragment.emptyFrame.refreshComplete();
            } else if (fragment.listFrame != null) {
                fragment.listFrame.refreshComplete();
            }
        }
    }
}
