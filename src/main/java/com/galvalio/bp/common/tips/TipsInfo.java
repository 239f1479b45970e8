/*
 * Ties one inflated tip view to the target view it covers and to its TipsType. TipsLayout stores
 * it as the tip view's tag and on its stack.
 */
package com.galvalio.bp.common.tips;

import android.view.View;

/**
 * 提示View信息
 *
 */
public class TipsInfo {
    
    private final View tipView;
    private final TipsType type;
    private final View target;
    private DismissListener dismissListener;
    
    public TipsInfo(View tipView, View target, TipsType type) {
        this.tipView = tipView;
        this.type = type;
        this.target = target;
    }
    
    public View getTipView() {
        return tipView;
    }
    
    /**
     * This is true only for a type built with cancel true; every TipsType constant passes false,
     * so it returns false for all of them.
     */
    public boolean isCancelable() {
        return type.mCanCancel;
    }
    
    public View getTarget() {
        return target;
    }
    
    DismissListener getDismissListener() {
        return dismissListener;
    }
    
    public TipsType getType() {
        return type;
    }
    
    /**
     * 关闭监听器
     *
     */
    public interface DismissListener {
        public void onDismiss();
    }
}
