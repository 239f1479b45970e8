package com.galvalio.bp.old.browser;

/**
 * 页面实现此接口, 可以在refresh()函数中刷新页面数据.
 * 
 */

public interface Refreshable {
    /**
     * 刷新页面数据
     */
    public void refresh() ;
}
