/*
 * Per-cell click handler made in AlbumAdapter.bindView. It keeps that bind's position, item,
 * holder and parent and passes them to the adapter's OnItemClickListener. The listener is read at
 * click time, so one set after binding still gets the clicks.
 */
package com.galvalio.bp.business.check.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.galvalio.bp.business.check.util.ImageItem;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ItemClickListener implements View.OnClickListener {

    ItemClickListener(AlbumAdapter adapter, int position, ImageItem imageItem, BaseImageAdapter.ViewHolder holder, ViewGroup parent) {
        super();
        this.adapter = adapter;
        this.position = position;
        this.item = imageItem;
        this.holder = holder;
        this.parent = parent;
    }

    final AlbumAdapter adapter;
    final int position;
    final ImageItem item;
    final BaseImageAdapter.ViewHolder holder;
    final ViewGroup parent;

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // With no listener set, the click is only traced.
        if (adapter.listener != null) {
            adapter.listener.onItemClick(position, item, holder, parent);
        }
    }
}
