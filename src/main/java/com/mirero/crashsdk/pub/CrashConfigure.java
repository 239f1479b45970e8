/*
 * Supplies the settings the crash reporter reads: where reports go, the app's key, channel and
 * version, a debug flag, and per-context app info and report configuration.
 */
package com.mirero.crashsdk.pub;

import android.content.Context;

import com.mirero.crashsdk.pub.config.ReportConfig;

public interface CrashConfigure {

	String getServerUrl();

	/** URL of the active (launch) report. */
	String getActiveUrl();

	String getAppKey();
	String getChannel();
	String getVersion();
	boolean isDebug();
	
	AppBaseInfo getAppBaseInfo(Context context);
	
	ReportConfig getReportConfig(Context context);
}
