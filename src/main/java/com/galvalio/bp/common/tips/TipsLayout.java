/*
 * A RelativeLayout is put into the target view's place in its parent and holds the target plus one
 * child per tip type, drawn over it. show wraps the target on first use and then either brings an
 * existing tip of that type to the front or inflates a new one. The target's layout params are
 * saved beforehand; a ViewPager parent instead gets decor params and a PageChangeListener. Tip
 * views carry the type's ordinal as their id, and tipStack orders them for the back key. dismiss
 * removes tips by type and, once only the target child is left, puts the target back with its
 * saved params.
 */
package com.galvalio.bp.common.tips;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galvalio.bp.R;
import com.mirero.base.util.ViewInflater;

import java.util.Stack;

/**
 * 展示提示layout
 *
 */
public class TipsLayout extends RelativeLayout  {
    
    /**
     * The top is the tip shown or re-shown last; TipsKeyListener pops from it, while removeTip and
     * show remove entries by identity.
     */
    Stack<TipsInfo> tipStack = new Stack<TipsInfo>();

    /**
     * View layout信息
     */
    private ViewGroup.LayoutParams originalLayoutParams;
    
    /**
     * OnPageChangeListener
     */
    ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * constructor
     *
     * @param context
     */
    public TipsLayout(Context context) {
        super(context);
    }

    
    private ViewGroup.LayoutParams attachToPager(ViewPager pager) {
        ViewPager.LayoutParams params = new ViewPager.LayoutParams();
        // ViewPager lays out decor children at their gravity rather than as scrolling pages.
        params.isDecor = true;
        params.gravity = Gravity.CENTER;
        pageChangeListener = new PageChangeListener(this, pager);
        pager.addOnPageChangeListener(pageChangeListener);
        return params;
    }
    
    /**
     * Reuses the wrapper when the target is already wrapped; otherwise it returns a new,
     * unattached layout. The cast expects a ViewGroup parent, which Tips.show checks.
     */
    public static TipsLayout obtain(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent instanceof TipsLayout) {
            return ((TipsLayout) parent);
        }
        return new TipsLayout(target.getContext());
    }
    
    /**
     * init key event handling
     */
    private void initKeyHandling() {
        setFocusable(true);
        setFocusableInTouchMode(true);
        setOnKeyListener(new TipsKeyListener(this));
    }
    
    /**
     * remove tip<br>
     * 
     * @param type
     */
    private void removeTip(TipsType type) {
        // Since the id equals the ordinal, there is at most one tip per type. If the view has no
        // tag, the stack removal is a no-op.
        View childView = findViewById(type.ordinal());
        if (childView != null) {
            TipsInfo info = (TipsInfo) childView.getTag(R.id.tag_key_tip);
            tipStack.remove(info);
            removeView(childView);
        }
    }
    
    /**
     * save layout params
     * 
     * @param view
     */
    private void saveLayoutParams(final View view) {
        // Saved only on the first show, because afterwards the target carries the MATCH_PARENT
        // params from showTipView; restoreTarget puts these back.
        if (originalLayoutParams == null) {
            originalLayoutParams = view.getLayoutParams();
        }
    }

    private void showTipView(View view, TipsType type) {
        RelativeLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // wrapTarget runs first and takes the target out of its parent, so addView here gets a
        // parentless view. On later shows the target is already a child and only its params are
        // reset.
        if (indexOfChild(view) == -1) {
            addView(view, params);
        } else {
            view.setLayoutParams(params);
        }
        // INVISIBLE keeps the target's space in layout; restoreTarget sets it VISIBLE again.
        if (type.mHideTarget) {
            view.setVisibility(View.INVISIBLE);
        }
    }
    
    private TipsInfo inflateTip(View view, TipsType type) {
        // Inflating against this layout with attach false yields RelativeLayout params from the
        // XML. Adding the tip after the target draws it on top.
        View tipView = LayoutInflater.from(getContext()).inflate(type.mLayoutResId, this, false);
        tipView.setId(type.ordinal());
        ViewGroup.LayoutParams layoutParams = tipView.getLayoutParams();
        addView(tipView, layoutParams instanceof RelativeLayout.LayoutParams ? ((RelativeLayout.LayoutParams) layoutParams) :
            new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TipsInfo info = new TipsInfo(tipView, view, type);
        tipView.setTag(R.id.tag_key_tip, info);
        return info;
    }

    /**
     * wrap target<br>
     * 
     * @param target
     */
    private void wrapTarget(View target) {
        // For a parent that is not a ViewPager, the wrapper takes the target's own params, so it
        // keeps the target's size and slot. The removal at the same index keeps the siblings in
        // order.
        if (!(target.getParent() instanceof TipsLayout)) {
            ViewGroup parent = (ViewGroup) target.getParent();
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params;
            if (parent instanceof ViewPager) {
                params = attachToPager((ViewPager) parent);
            } else {
                params = target.getLayoutParams();
            }
            parent.removeViewAt(index);
            parent.addView(this, index, params);
        }
    }

    private void restoreTarget(View target) {
        ViewGroup parent = (ViewGroup) this.getParent();
        int index = parent.indexOfChild(this);
        if (parent instanceof ViewPager && pageChangeListener != null) {
            ((ViewPager) parent).removeOnPageChangeListener(pageChangeListener);
            pageChangeListener = null;
        }
        parent.removeViewAt(index);
        
        if(target.getParent() != null){
            ((ViewGroup)target.getParent()).removeView(target);
        }
        
        parent.addView(target, index, originalLayoutParams);
        target.setVisibility(View.VISIBLE);
    }
    
    private void attachTarget(View target, TipsType type) {
        saveLayoutParams(target);
        wrapTarget(target);
    }
    
    /**
     * show tip
     * 
     * @param view target content view
     * @param type tip type
     * @return TipsInfo
     */
    public TipsInfo show(final View view, TipsType type) {
        attachTarget(view, type);
        // For an existing tip, remove-then-push moves it to the top of the stack without a
        // duplicate entry.
        View tipView = ViewInflater.findChild(this, type.ordinal());
        if (tipView != null) {
            tipView.bringToFront();
            TipsInfo info = (TipsInfo) tipView.getTag(R.id.tag_key_tip);
            tipStack.remove(info);
            tipStack.push(info);
            return info;
        }
        showTipView(view, type);
        TipsInfo info = inflateTip(view, type);
        tipStack.push(info);
        // Focus lets TipsKeyListener receive the back key. wrapTarget has already placed this
        // layout, so onAttachedToWindow can make it focusable first when the parent is on screen.
        requestFocus();
        return info;
    }
    
    /**
     * dismiss tips
     * 
     * @param target
     * @param type
     */
    public void dismiss(View target, TipsType... type) {
        if (target == null || type.length == 0) {
            return;
        }
        for (TipsType t : type) {
            if (t != null) {
                removeTip(t);
            }
        }
        // One child left means only the target remains; for example, target plus a Loading_Default
        // tip is 2 children, and dismissing that type leaves 1, which triggers the restore. A type
        // that is not shown leaves the count unchanged.
        if (getChildCount() == 1) {
            restoreTarget(target);
        }
    }
    
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        initKeyHandling();
    }
}
