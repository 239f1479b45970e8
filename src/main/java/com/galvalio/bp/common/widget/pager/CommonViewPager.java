/*
 * A ViewPager whose user swiping can be switched off. When scrollEnabled is false, both touch
 * hooks return false, so the pager neither takes touches from its children nor pages on a drag.
 */
package com.galvalio.bp.common.widget.pager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Description    可自由控制是否滚动
 */
public class CommonViewPager extends ViewPager {
    
    /**
     * Defaults to true, so the pager acts as a plain ViewPager until setScrollEnabled(false) is
     * called.
     */
    private boolean scrollEnabled = true;
    
    public CommonViewPager(Context context) {
        super(context);
    }

    public CommonViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here leaves the gesture to the child views instead of starting a page
        // drag.
        return scrollEnabled ? super.onInterceptTouchEvent(ev) : false;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev) { 
        return scrollEnabled ? super.onTouchEvent(ev) : false;
    }
    
    /**
     * @param enabled true 可以滚动，false 不能滚动
     */
    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }
}
