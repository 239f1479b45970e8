/*
 * Base ReportConfig that fixes both the upload and retry intervals at one hour, leaving
 * getHttpParams to subclasses.
 */
package com.mirero.crashsdk.pub.config;

import android.app.AlarmManager;

public abstract class AbstractReportConfig implements ReportConfig {

	@Override
	public long getUploadInterval() {
		return AlarmManager.INTERVAL_HOUR;
	}

	@Override
	public long getRetryInterval() {
		return AlarmManager.INTERVAL_HOUR;
	}

}
