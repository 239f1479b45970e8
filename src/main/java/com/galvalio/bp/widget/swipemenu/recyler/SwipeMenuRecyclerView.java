/*
 * Handles the swipe gesture itself. On touch down it records the start point, finds the touched
 * row's content and closes any other open row. A move past the touch slop that is more horizontal
 * than vertical is intercepted. onTouchEvent then drags the content between 0 and minus the menu
 * width. On release it animates the content fully open or closed, depending on whether the drag
 * passed half the menu width. openContent tracks the single open row, and a row that is detached
 * is reset.
 */
package com.galvalio.bp.widget.swipemenu.recyler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

/**
 * A RecyclerView whose rows open a menu by a swipe to the left. A row is a ViewGroup whose first
 * child is the menu (at the right edge, underneath) and whose last child is the content on top;
 * the content slides left by the menu's width to open, right to close, with the given
 * interpolators. Only one row is open at a time.
 */
public class SwipeMenuRecyclerView extends RecyclerView {
    private Interpolator openInterpolator;
    private Interpolator closeInterpolator;
    private final int touchSlop;
    /**
     * The position of the last ACTION_DOWN, in this view's coordinates; every drag offset is
     * measured from it.
     */
    private float downX;
    private float downY;
    /**
     * True from the intercepted horizontal move until up or cancel; it routes onTouchEvent to the
     * drag code.
     */
    private boolean swiping;
    /**
     * Null when the touch is outside any row or on a row with fewer than two children; no swipe
     * then starts.
     */
    private View touchedContent;
    private View openContent;

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOpenInterpolator(Interpolator interpolator) {
        this.openInterpolator = interpolator;
    }

    public void setCloseInterpolator(Interpolator interpolator) {
        this.closeInterpolator = interpolator;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
            swiping = false;
            touchedContent = contentOf(findChildViewUnder(e.getX(), e.getY()));
            // A touch on the open row itself leaves it open, so a drag on it starts from the open
            // position.
            if (openContent != null && openContent != touchedContent) {
                slide(openContent, 0, closeInterpolator);
                openContent = null;
            }
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && touchedContent != null) {
            float dx = e.getX() - downX;
            // Example, slop 8: dx 20 with dy 5 is taken as a swipe; dx 20 with dy 30 is left to
            // vertical scrolling.
            if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(e.getY() - downY)) {
                swiping = true;
                // Returning true takes the gesture, so the following events come to onTouchEvent.
                return true;
            }
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!swiping || touchedContent == null) {
            return super.onTouchEvent(e);
        }
        int menuWidth = menuWidthOf(touchedContent);
        // Example, menu 300 wide and the row open: start is -300, and a drag of 100 to the right
        // gives -200; x is always clamped to the range -300 to 0.
        float start = touchedContent == openContent ? -menuWidth : 0;
        float x = Math.max(-menuWidth, Math.min(0, start + e.getX() - downX));
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                touchedContent.setTranslationX(x);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Past half the menu width it opens: with a 300 wide menu, -151 opens and -150
                // closes.
                if (x < -menuWidth / 2f) {
                    slide(touchedContent, -menuWidth, openInterpolator);
                    openContent = touchedContent;
                } else {
                    slide(touchedContent, 0, closeInterpolator);
                    if (openContent == touchedContent) {
                        openContent = null;
                    }
                }
                swiping = false;
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onChildDetachedFromWindow(View child) {
        // A recycled row comes back closed.
        View content = contentOf(child);
        if (content != null) {
            content.setTranslationX(0);
            if (content == openContent) {
                openContent = null;
            }
        }
    }

    /**
     * The content is the last child; a row with zero or one child yields null and cannot be
     * swiped.
     */
    private static View contentOf(View row) {
        if (row instanceof ViewGroup && ((ViewGroup) row).getChildCount() > 1) {
            ViewGroup group = (ViewGroup) row;
            return group.getChildAt(group.getChildCount() - 1);
        }
        return null;
    }

    private static int menuWidthOf(View content) {
        // The menu is child 0 of the content's parent row; its laid-out width is how far the
        // content slides.
        return ((ViewGroup) content.getParent()).getChildAt(0).getWidth();
    }

    private static void slide(View content, float x, Interpolator interpolator) {
        // Every open and close takes 200 ms with the given interpolator.
        content.animate().translationX(x).setInterpolator(interpolator).setDuration(200).start();
    }
}
