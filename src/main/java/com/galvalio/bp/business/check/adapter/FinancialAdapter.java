/*
 * List adapter for FinancialModel.Item rows. Every row container shares one
 * FinancialClickListener, which reads this adapter's type and queryTime at click time to open the
 * bill detail.
 */
package com.galvalio.bp.business.check.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.galvalio.bp.R;
import com.galvalio.bp.base.mvc.ItemController;
import com.galvalio.bp.base.mvc.ListItemAdapter;
import com.galvalio.bp.business.check.controller.FinancialItemBinder;
import com.galvalio.bp.business.check.model.FinancialModel;
import com.galvalio.bp.business.check.view.FinancialItemView;
import com.galvalio.bp.common.utils.DateUtils;
import com.mirero.base.util.ResourceUtils;

public class FinancialAdapter extends ListItemAdapter<FinancialModel.Item> {

    String type;
    // today until a date tab is chosen, as the loader and the top view start
    String queryTime = ResourceUtils.getString(R.string.query_time, DateUtils.today());
    /**
     * One listener serves every row; the clicked row is told apart only by the tag on its
     * container, read as reNo.
     */
    private View.OnClickListener clickListener = new FinancialClickListener(this);

    public FinancialAdapter(String type) {
        this.type = type;
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        FinancialItemView itemView = FinancialItemView.inflate(parent);
        itemView.getContainer().setOnClickListener(clickListener);
        return itemView;
    }

    @Override
    protected ItemController createController(int viewType) {
        return new FinancialItemBinder();
    }

    /**
     * No row keeps a copy, so a new value applies to the next click on any row.
     */
    public void setQueryTime(String queryTime) {
        this.queryTime = queryTime;
    }
}
