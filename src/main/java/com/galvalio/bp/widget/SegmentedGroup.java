package com.galvalio.bp.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The segmented radio group of the app's layouts.
 */
public class SegmentedGroup extends info.hoang8f.android.segmented.SegmentedGroup {

    public SegmentedGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
