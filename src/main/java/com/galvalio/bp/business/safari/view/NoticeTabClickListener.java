/*
 * Switches the message tab bar to the notice tab on click, stores 2 in selectedTab and notifies
 * any registered listener. A click on the already selected notice tab does nothing.
 */
package com.galvalio.bp.business.safari.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 通知标签点击
 */
class NoticeTabClickListener implements View.OnClickListener {

    final SafariMessageTabContainer container;

    NoticeTabClickListener(SafariMessageTabContainer container) {
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (!container.noticeTab.isSelected()) {
            // selectTab runs before selectedTab is set, the reverse of SystemTabClickListener; the
            // listener still receives 2 because it is called last.
            container.selectTab(false);
            container.selectedTab = 2;
            if (container.tabListener != null) {
                container.tabListener.onTabChanged(container.selectedTab);
            }
        }
    }

}
