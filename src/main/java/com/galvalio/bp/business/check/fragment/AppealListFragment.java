/*
 * List screen for the user's appeals. The shared list base class pairs MyAppealAdapter for the
 * rows with MyAppealLoader for the data, both typed on AppealItemModel.
 */
package com.galvalio.bp.business.check.fragment;

import com.galvalio.bp.base.fragment.BaseListFragment;
import com.galvalio.bp.base.mvc.DataLoader;
import com.galvalio.bp.base.mvc.ListItemAdapter;
import com.galvalio.bp.business.check.adapter.MyAppealAdapter;
import com.galvalio.bp.business.check.loader.MyAppealLoader;
import com.galvalio.bp.business.check.model.MyAppealModel.AppealItemModel;

/**
 * 申诉列表
 */

public class AppealListFragment extends BaseListFragment<AppealItemModel> {

    @Override
    protected ListItemAdapter<AppealItemModel> createAdapter() {
        
        return new MyAppealAdapter();
    }

    @Override
    protected DataLoader<AppealItemModel> createAccessor() {
        
        // Builds a new loader on each call. It takes no arguments, unlike the settlement loaders,
        // which need a number.
        return new MyAppealLoader();
    }
}
