/*
 * Switches the message tab bar to the system tab on click, stores 1 in selectedTab and notifies
 * any registered listener; a click on the already selected system tab does nothing.
 */
package com.galvalio.bp.business.safari.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 系统消息标签点击
 */
class SystemTabClickListener implements View.OnClickListener {

    final SafariMessageTabContainer container;

    SystemTabClickListener(SafariMessageTabContainer container) {
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (!container.systemTab.isSelected()) {
            // Set before the listener is called, so the callback receives 1.
            container.selectedTab = 1;
            container.selectTab(true);
            if (container.tabListener != null) {
                container.tabListener.onTabChanged(container.selectedTab);
            }
        }
    }

}
