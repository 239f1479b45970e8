/*
 * Contract a topbar-hosting activity offers its fragments for setting the title, the header badge,
 * navigation, the container id and the help-center refresh.
 */
package com.galvalio.bp.old;

import android.os.Bundle;

/**
 * 标题栏回调
 * 
 */
public interface TopbarCallback {
	void setTitleText(String aText);

	/**
	 * 修改Header状态
	 */
	void setHeaderState(boolean showBadge, int badgeCount);

	void onNavigate(Bundle aBundle);

	int getContainerId();

	void refreshHelpCenter();
}
