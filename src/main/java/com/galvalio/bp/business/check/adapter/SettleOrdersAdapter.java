/*
 * List adapter for settle order rows. The same reNo and queryTime, fixed at construction, go both
 * to every inflated SettleOrdersItemView and to every SettleOrdersItemBinder it creates.
 */
package com.galvalio.bp.business.check.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.galvalio.bp.base.mvc.ItemController;
import com.galvalio.bp.base.mvc.ListItemAdapter;
import com.galvalio.bp.business.check.controller.SettleOrdersItemBinder;
import com.galvalio.bp.business.check.model.SettleOrdersModel;
import com.galvalio.bp.business.check.view.SettleOrdersItemView;

public class SettleOrdersAdapter extends ListItemAdapter<SettleOrdersModel.SettleItemModel> {

    /**
     * Set only in the constructor; showing another record takes a new adapter.
     */
    private String reNo;
    private String queryTime;

    public SettleOrdersAdapter(String reNo, String queryTime) {
        this.reNo = reNo;
        this.queryTime = queryTime;
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        SettleOrdersItemView itemView = SettleOrdersItemView.inflate(parent);
        // Set when the view is created rather than on each bind, which is enough because the
        // values never change.
        itemView.setReNo(reNo);
        itemView.setQueryTime(queryTime);
        return itemView;
    }

    @Override
    protected ItemController createController(int viewType) {
        return new SettleOrdersItemBinder(reNo, queryTime);
    }
}
