/*
 * List adapter for MyAppealModel.AppealItemModel rows, supplying a MyAppealItemView per row and a
 * new MyAppealItemBinder as its controller.
 */
package com.galvalio.bp.business.check.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.galvalio.bp.base.mvc.ItemController;
import com.galvalio.bp.base.mvc.ListItemAdapter;
import com.galvalio.bp.business.check.controller.MyAppealItemBinder;
import com.galvalio.bp.business.check.model.MyAppealModel;
import com.galvalio.bp.business.check.view.MyAppealItemView;

public class MyAppealAdapter extends ListItemAdapter<MyAppealModel.AppealItemModel> {

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        return MyAppealItemView.inflate(parent);
    }

    @Override
    protected ItemController createController(int viewType) {
        // viewType is ignored, so every row uses the same view and binder types.
        return new MyAppealItemBinder();
    }
}
