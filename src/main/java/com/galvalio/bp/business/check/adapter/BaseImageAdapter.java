/*
 * Base for the image-picking grid adapters. It holds the item list and context, recycles views
 * with a ViewHolder stored under a tag id, and leaves creating and binding views to subclasses.
 * getView calls createView only when no view is recycled, then always calls bindView with the item
 * at that position. ViewHolder caches child lookups by id so each search runs once per view.
 * createLayoutParams gives a default five-column square cell that subclasses may override.
 */
package com.galvalio.bp.business.check.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvalio.bp.R;
import com.mirero.base.util.DensityUtil;

import java.util.List;

public abstract class BaseImageAdapter<T> extends BaseAdapter {

    private LayoutInflater inflater;
    protected Context context;
    /**
     * Null until setItems runs or a subclass fills it; getCount and getItem treat null as empty.
     */
    protected List<T> items;

    public BaseImageAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    protected abstract View createView(LayoutInflater inflater, int position, ViewGroup parent);

    protected AbsListView.LayoutParams createLayoutParams() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float padding = DensityUtil.dipToPx(context, 15);   // 左右各 15
        float spacing = DensityUtil.dipToPx(context, 1.67F);   // 中间缝隙
        int columns = 5; // 每行放几个项
        // Five cells per row, between 15dp side padding and four 1.67dp gaps. The cast happens
        // before dividing, and the divisor is a literal 5, so changing columns alone changes only
        // the gap count. Example at density 3: 1080 - 90 - 20.04 = 969.96, cast to 969, /5 =
        // 193px.
        int length = (int) (metrics.widthPixels - padding * 2 - spacing * (columns - 1)) / 5;    // 每个格子长宽
        return new AbsListView.LayoutParams(length, length);
    }

    protected abstract void bindView(int position, T item, ViewHolder viewHolder, ViewGroup parent);

    /**
     * Keeps the caller's list itself, so later changes to it show after the next notify.
     */
    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Only a null list is guarded; a position outside the list still throws from List.get.
        return null == items ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        View view = convertView;

        // A recycled view carries its holder under this tag id, set when the view was created, so
        // the id must not be reused for other tags on these views.
        if (null == view) {
            view = createView(inflater, position, parent);
            viewHolder = new ViewHolder(view);
            view.setTag(R.id.image_picker_data_adapter_view_hoder, viewHolder);

        } else {
            viewHolder = (ViewHolder) view.getTag(R.id.image_picker_data_adapter_view_hoder);
        }

        // bindView runs for new and recycled views alike, so it must reset every piece of state it
        // shows.
        bindView(position, (T) getItem(position), viewHolder, parent);

        return view;
    }

    public static class ViewHolder {

        private View rootView;

        public ViewHolder(View rootView) {
            this.rootView = rootView;

            // 将自己的Id缓存一次
            if (rootView.getId() != View.NO_ID) {
                viewCache.put(rootView.getId(), rootView);
            }
        }

        /**
         * Maps view ids to found views. A null lookup result is stored too, but SparseArray.get
         * returns null for it, so a missing id is searched again on every call.
         */
        private SparseArray<View> viewCache = new SparseArray<View>();

        /**
         * Searches rootView's subtree only on a cache miss.
         */
        private View findViewCached(int id) {

            View cachedView = viewCache.get(id);

            if (null == cachedView) {
                cachedView = rootView.findViewById(id);
                viewCache.put(id, cachedView);
            }
            return cachedView;
        }

        public View getRootView() {
            return rootView;
        }

        public View findView(int id) {
            return findViewCached(id);
        }

        /**
         * Casts without checking; the id must name a TextView, or this throws ClassCastException.
         */
        public TextView findTextView(int id) {
            return (TextView) findViewCached(id);
        }

        public ImageView findImageView(int id) {
            return (ImageView) findViewCached(id);
        }
    }
}
