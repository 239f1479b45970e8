package com.galvalio.bp.old.biz.salesmanagement;

import com.android.volley.Response;
import com.galvalio.bp.base.network.BaseModel;

/**
 * A commit or delete went through: the host reloads the tabs and their counts.
 */
class GoodsCommitListener implements Response.Listener<BaseModel> {
    final GoodsSelectFragment fragment;

    GoodsCommitListener(GoodsSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(BaseModel response) {
        if (fragment.isAdded() && fragment.selectionListener != null) {
            fragment.selectionListener.onSelectionChanged();
        }
    }
}
