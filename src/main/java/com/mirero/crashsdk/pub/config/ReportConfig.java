/*
 * Describes how reports are sent: their HTTP parameters plus upload and retry intervals.
 */
package com.mirero.crashsdk.pub.config;

import com.mirero.crashsdk.network.HttpParams;

public interface ReportConfig {

	HttpParams getHttpParams();
	
	long getUploadInterval();

	long getRetryInterval();
}
