/*
 * Base pager adapter that shows one full-size ZoomableImageView per item on a black background,
 * leaving subclasses only the image loading in bindItem. Pages are made fresh in instantiateItem
 * and removed in destroyItem. getItemPosition returns POSITION_NONE, so every
 * notifyDataSetChanged, as after setItems or removeItem, rebuilds all pages.
 */
package com.galvalio.bp.business.check.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.galvalio.bp.business.check.view.ZoomableImageView;

import java.util.ArrayList;

public abstract class ImagePagerAdapter<T> extends PagerAdapter {

    public ImagePagerAdapter(Activity activity) {
        this.context = activity;
    }

    /**
     * Null until setItems runs; getCount dereferences it, so setItems must come before the adapter
     * is attached to a pager.
     */
    private ArrayList<T> items;

    public T getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        ZoomableImageView view = new ZoomableImageView(context);
        view.setBackgroundColor(Color.BLACK);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);

        view.setLayoutParams(params);

        // bindItem runs before the view is added to the container.
        T item = getItemAt(position);
        bindItem(position, item, view, container);

        container.addView(view);
        return view;
    }

    protected abstract void bindItem(int position, T item, ZoomableImageView image, ViewGroup container);

    @Override
    public void destroyItem(ViewGroup container, int position,
            Object object) {
        container.removeView((View) object);
    }

    public void setItems(ArrayList<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the view itself, as returned by instantiateItem.
        return view == object;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * Removes from the list passed to setItems, which is held rather than copied.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }

    private Context context;
}
