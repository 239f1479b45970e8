/*
 * Each constant names a layout inflated as a tip over a target view, with flags for hiding the
 * target and for back-key cancel. The ordinal also serves as the tip view's id, so reordering
 * constants changes ids. One-argument constants hide the target, Loading_Rect_Background alone
 * keeps it visible, and none is cancelable.
 */
package com.galvalio.bp.common.tips;

import com.galvalio.bp.R;

/**
 * 提示(在目标View之上展示)
 *
 */
public enum TipsType {
    
    /**
     * 正在加载
     */
    Loading_Default(R.layout.tips_loading_default),
    
    /**
     * 正在加载（不隐藏目标View)
     */
    Loading_Rect_Background(R.layout.tips_loading_rect_background, false),
    /**
     * 网络错误
     */
    Empty_No_Network(R.layout.tips_empty_no_network),

    /**
     * 无数据
     */
    Empty_No_Data(R.layout.tips_empty_no_data),
    /**
     * 提示信息
     */
    Show_Tips_Info(R.layout.tips_show_info),
    
    Fail_Bill_Gather(R.layout.tips_fail_bill_gather);
    
    int mLayoutResId;
    
    /**
     * 是否隐藏目标View
     */
    boolean mHideTarget;
    
    /**
     * 是否可返回/取消
     */
    boolean mCanCancel;
    
    TipsType(int layoutResId) {
        this(layoutResId, true, false);
    }
    
    TipsType(int layoutResId, boolean hideTarget) {
        this(layoutResId, hideTarget, false);
    }
    
    TipsType(int layoutResId, boolean hideTarget, boolean cancel) {
        mLayoutResId = layoutResId;
        mHideTarget = hideTarget;
        mCanCancel = cancel;
    }
}
