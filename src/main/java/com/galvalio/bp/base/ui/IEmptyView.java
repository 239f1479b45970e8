/*
 * Declares the two enums that configure EmptyView: where its placeholder goes, and how its content
 * aligns inside the wrapper.
 */
package com.galvalio.bp.base.ui;

public interface IEmptyView {

    public static enum EmptyViewPlaceHolderType {
        PlaceHolderTypeInsertToDecor,//添加到Activity的decor
        PlaceHolderTypeInsertToView,//添加到某个view上(FrameLayout,RelativeLayout)
        PlaceHolderTypeNoNeedInsert//已加到布局中
    }

    public static enum EmptyViewAlignment {
        AlignmentTop,//顶部
        AlignmentBottom,//底部
        AlignmentCenter//居中
    }
}
