/*
 * Gives the crash SDK its reporting setup: upload and activation URLs on the current environment's
 * API host, the package name as app key, a fixed "default" channel, and the app version and debug
 * flag from AppConfig. getAppBaseInfo and getReportConfig reuse these getters, so the device info
 * and the report parameters carry the same key, channel and version. The user id is read from
 * UserSession each time the base info is built, so it follows whoever is logged in then.
 */
package com.galvalio.bp.old;

import android.content.Context;

import com.galvalio.bp.base.config.AppConfig;
import com.mirero.crashsdk.network.HttpParams;
import com.mirero.crashsdk.pub.AppBaseInfo;
import com.mirero.crashsdk.pub.CrashConfigure;
import com.mirero.crashsdk.pub.config.AbstractReportConfig;
import com.mirero.crashsdk.pub.config.ReportConfig;
import com.mirero.udid.UDIDUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's crash SDK setup: reports go to the crash paths of the current environment's API host.
 */
class AppCrashConfigure implements CrashConfigure {

    private static final String CHANNEL = "default";

    final PlatformApplication application;

    AppCrashConfigure(PlatformApplication application) {
        this.application = application;
    }

    @Override
    public String getServerUrl() {
        // The environment is read on each call rather than kept, so after a change of environment
        // the next URL asked for points at the new host.
        return AppConfig.getEnvironment().getApiUrl() + "/crash/upload";
    }

    @Override
    public String getActiveUrl() {
        return AppConfig.getEnvironment().getApiUrl() + "/crash/active";
    }

    @Override
    public String getAppKey() {
        // The package name serves as both the appId of the base info and the appKey report
        // parameter.
        return application.getPackageName();
    }

    @Override
    public String getChannel() {
        return CHANNEL;
    }

    @Override
    public String getVersion() {
        return AppConfig.getAppVersion();
    }

    @Override
    public boolean isDebug() {
        return AppConfig.isDebugMode();
    }

    @Override
    public AppBaseInfo getAppBaseInfo(Context context) {
        AppBaseInfo info = new AppBaseInfo();
        info.appId = getAppKey();
        info.deviceId = UDIDUtil.getUdid(context);
        // getUserId formats the numeric uid, so before any login this is "0".
        info.userId = UserSession.getInstance().getUserId();
        info.channel = CHANNEL;
        // The same debug flag as isDebug picks the build type, e.g. debug mode gives "debug".
        info.buildType = isDebug() ? "debug" : "release";
        return info;
    }

    @Override
    public ReportConfig getReportConfig(Context context) {
        return new AbstractReportConfig() {
            @Override
            public HttpParams getHttpParams() {
                // The map is rebuilt on every call, so a version or key change shows in the next
                // report.
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("appKey", getAppKey());
                params.put("version", getVersion());
                params.put("channel", CHANNEL);
                HttpParams httpParams = new HttpParams();
                httpParams.addParams(params);
                return httpParams;
            }
        };
    }
}
