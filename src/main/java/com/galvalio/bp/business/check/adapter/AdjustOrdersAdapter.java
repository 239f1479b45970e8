/*
 * List adapter for SettleOrdersModel.SettleItemModel rows of the adjust-orders list. It supplies
 * ListItemAdapter's two hooks: an AdjustOrdersItemView for each row and an AdjustOrdersItemBinder
 * to fill it.
 */
package com.galvalio.bp.business.check.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.galvalio.bp.base.mvc.ItemController;
import com.galvalio.bp.base.mvc.ListItemAdapter;
import com.galvalio.bp.business.check.controller.AdjustOrdersItemBinder;
import com.galvalio.bp.business.check.model.SettleOrdersModel;
import com.galvalio.bp.business.check.view.AdjustOrdersItemView;

public class AdjustOrdersAdapter extends ListItemAdapter<SettleOrdersModel.SettleItemModel> {

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        return AdjustOrdersItemView.inflate(parent);
    }

    @Override
    protected ItemController createController(int viewType) {
        // A new binder per call, with viewType ignored, so every row uses the same binder type.
        return new AdjustOrdersItemBinder();
    }
}
