/*
 * Grid cell view for the home screen that looks up its label and icon children once inflation
 * finishes and hands them out through getters. Before onFinishInflate runs, both getters return
 * null, so callers should use them only on an inflated instance.
 */
package com.galvalio.bp.business.safari.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvalio.bp.R;

/**
 * 首页宫格项View
 */
public class HomeGridItem extends LinearLayout {

    private TextView nameText;
    private ImageView iconView;

    public HomeGridItem(Context context) {
        super(context);
    }

    public HomeGridItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeGridItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ImageView getIcon() {
        return iconView;
    }

    public TextView getName() {
        return nameText;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The casts assume the layout gives these ids a TextView and an ImageView; any other
        // widget type throws ClassCastException here.
        nameText = (TextView) findViewById(R.id.home_grid_item_text);
        iconView = (ImageView) findViewById(R.id.home_grid_item_icon);

    }

}
