/*
 * BaseAdapter over a mutable list that recycles rows by view type. getView reuses a convertView
 * only when its stored type tag matches. Otherwise it calls createItemView and createController
 * and tags the new view with both. Every bind goes through bindItem, which resets the controller
 * first. setItems, clear and addItems change the list and then call notifyDataSetChanged.
 */
package com.galvalio.bp.base.mvc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galvalio.bp.R;
import com.mirero.base.util.CollectionUtils;

import java.util.List;

public abstract class ListItemAdapter<T> extends BaseAdapter {

    protected List<T> items;

    public abstract View createItemView(ViewGroup parent, int type);

    protected abstract ItemController createController(int type);

    public List<T> getItems() {
        return items;
    }

    protected void bindItem(ItemController controller, View view, T data) {
        controller.reset();
        controller.bind(view, data);
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void clear() {
        // The list is emptied in place, so a list handed to setItems is also emptied for any other
        // holder of it.
        if (items != null) {
            items.clear();
        }
        notifyDataSetChanged();
    }

    public void addItems(List<T> items) {
        // When the current list is null or empty, the incoming list object becomes the backing
        // list and is not copied.
        if (CollectionUtils.isEmpty(this.items)) {
            setItems(items);
        } else {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        // Positions at or past the end yield null, and that null is passed on to bind.
        return getCount() <= position ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // Recycled views must carry the Integer type tag set below, because it is unboxed
        // directly.
        int oldType = convertView != null ? (Integer) convertView.getTag(R.id.tag_key_type) : -1;

        View view;
        ItemController controller;
        if (convertView == null || type != oldType) {
            view = createItemView(parent, type);
            controller = createController(type);

            view.setTag(R.id.tag_key_type, type);
            view.setTag(R.id.tag_key_controller, controller);
        } else {
            view = convertView;
            controller = (ItemController) view.getTag(R.id.tag_key_controller);
        }
        bindItem(controller, view, getItem(position));
        return view;
    }

}
