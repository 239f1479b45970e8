/*
 * List adapter for SettleDetailModel.SettleDetailItemModel rows, giving each row a
 * SettleDetailItemView and a new SettleDetailItemBinder to fill it.
 */
package com.galvalio.bp.business.check.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.galvalio.bp.base.mvc.ItemController;
import com.galvalio.bp.base.mvc.ListItemAdapter;
import com.galvalio.bp.business.check.controller.SettleDetailItemBinder;
import com.galvalio.bp.business.check.model.SettleDetailModel;
import com.galvalio.bp.business.check.view.SettleDetailItemView;

public class SettleDetailAdapter extends ListItemAdapter<SettleDetailModel.SettleDetailItemModel> {

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        return SettleDetailItemView.inflate(parent);
    }

    @Override
    protected ItemController createController(int viewType) {
        // viewType is ignored, so every row shares one view type and one binder type.
        return new SettleDetailItemBinder();
    }

}
