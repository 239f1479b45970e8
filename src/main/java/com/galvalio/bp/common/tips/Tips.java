package com.galvalio.bp.common.tips;

import android.view.View;
import android.view.ViewGroup;

/**
 * 提示管理类
 *
 */
public class Tips {
    
    /**
     * show tip<br>
     * 
     * @param target
     * @param type tip type
     * 
     * @return tip info, or null if the tip cannot be shown
     */
    public static TipsInfo show(View target, TipsType type) {
        // The target needs a ViewGroup parent because the wrapper takes its slot there. Otherwise
        // this returns null.
        if (target != null && type != null && target.getParent() instanceof ViewGroup) {
            return TipsLayout.obtain(target).show(target, type);
        }
        return null;
    }
    
    /**
     * dismiss tip<br>
     * 
     * @param target content view
     * @param types tip types
     */
    public static void dismiss(View target, TipsType... types) {
        // Does nothing unless the target is currently wrapped by a TipsLayout.
        if (target != null && target.getParent() instanceof TipsLayout) {
            ((TipsLayout) target.getParent()).dismiss(target, types);
        }
    }
}
