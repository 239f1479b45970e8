/*
 * A layout that, once its XML children are inflated, finds a segmented group, three radio buttons
 * and a query-time text view by id and hands them out through getters. Callers use the getters to
 * attach listeners or to hide a button they don't need. The constructors add nothing, so all five
 * fields stay null until onFinishInflate has run.
 */
package com.galvalio.bp.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvalio.bp.R;
import com.galvalio.bp.widget.SegmentedGroup;

/**
 *
 * @description 分段：添加一个日期类型，默认是下面分三个标签，如果要隐藏某个标签，可以在外面设置隐藏就行了
 */
public class CommonSegmentGroupView extends RelativeLayout {

    private SegmentedGroup segmentedGroup;
    private RadioButton todayButton;
    private RadioButton weekButton;
    private RadioButton monthButton;

    private TextView queryTime;
    
    public CommonSegmentGroupView(Context context) {
        super(context);
    }

    public CommonSegmentGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonSegmentGroupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Like the other getters, this returns null before inflation finishes or when the layout has
     * no child with the matching id.
     */
    public RadioButton getTodayButton() {
        return todayButton;
    }

    public RadioButton getWeekButton() {
        return weekButton;
    }

    public RadioButton getMonthButton() {
        return monthButton;
    }

    public SegmentedGroup getSegmentedGroup() {
        return segmentedGroup;
    }

    public TextView getTvQueryTime() {
        return queryTime;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // findViewById returns null for a missing id. The casts throw ClassCastException if an id
        // belongs to a view of another type.
        segmentedGroup = (SegmentedGroup) findViewById(R.id.segmented_group);
        todayButton = (RadioButton) findViewById(R.id.btn1);
        weekButton = (RadioButton) findViewById(R.id.btn2);
        monthButton = (RadioButton) findViewById(R.id.btn3);
        queryTime = (TextView) findViewById(R.id.query_time);
    }

    
    
}
