/*
 * Lets a component claim a touch event; BaseFragment's implementation always returns false.
 */
package com.galvalio.bp.base.ui;

import android.view.MotionEvent;

public interface TouchInterceptor {

    public boolean interceptTouchEvent(MotionEvent ev);
}
