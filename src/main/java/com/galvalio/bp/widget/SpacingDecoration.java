package com.galvalio.bp.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves the given space (in pixels) below every item of a RecyclerView.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacingDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
    }
}
