/*
 * Grid adapter for home menu entries. The base list adapter asks createItemView for each cell,
 * which here is a HomeGridItem inflated from the grid layout. It asks createController for each
 * cell's controller, which is always a new MenuPresenter.
 */
package com.galvalio.bp.business.safari.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.galvalio.bp.R;
import com.galvalio.bp.base.mvc.ItemController;
import com.galvalio.bp.base.mvc.ListItemAdapter;
import com.galvalio.bp.business.account.model.AuthModel;
import com.galvalio.bp.business.safari.controller.MenuPresenter;
import com.galvalio.bp.business.safari.view.HomeGridItem;
import com.mirero.base.util.ViewInflater;

/**
 * 主页菜单列表Adapter
 */
public class SafariHomeGridAdapter extends ListItemAdapter<AuthModel.Menu> {

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        return createGridItem(parent, viewType);
    }

    @Override
    protected ItemController createController(int viewType) {
        return new MenuPresenter();
    }

    public HomeGridItem createGridItem(ViewGroup parent, int viewType) {
        // viewType is ignored, so every cell uses the same layout, and the cast requires that
        // layout's root to be HomeGridItem.
        return (HomeGridItem) ViewInflater.inflate(parent, R.layout.safari_home_grid_item);
    }
}
