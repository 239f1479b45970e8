/*
 * Switches the app between server environments when an H5 link asks it to. It reads the api and
 * sop query parameters and acts only when both are present and the calling WebView is showing the
 * debug dynamic page. It then stores both hosts and an environment index in preferences and in the
 * environment selector, reinitialises the API and server configuration, clears the session and
 * opens the login screen.
 */
package com.galvalio.bp.h5.config;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.galvalio.bp.api.ApiManager;
import com.galvalio.bp.base.api.ServerConfig;
import com.galvalio.bp.base.config.AppConfig;
import com.galvalio.bp.base.config.EnvironmentType;
import com.galvalio.bp.business.account.activity.LoginActivity;
import com.galvalio.bp.common.data.BpPreferences;
import com.galvalio.bp.h5.H5UrlHandler;
import com.galvalio.bp.h5.H5Urls;
import com.galvalio.bp.old.module.session.SessionManager;

/**
 * 环境配置设置
 *
 */
public class HostConfigHandler implements H5UrlHandler {

    @Override
    public String getKey() {
        return "config/host";
    }

    @Override
    public void handle(WebView webView, Uri data) {
        String api = data.getQueryParameter("api");
        String sop = data.getQueryParameter("sop");
        String index = data.getQueryParameter("index");
        if (TextUtils.isEmpty(api) || TextUtils.isEmpty(sop)) {
            return;
        }
        // Only the debug configuration page may switch the hosts.
        if (!TextUtils.equals(webView.getUrl(), H5Urls.Debug_Dynamic_Url.getUrl())) {
            return;
        }
        BpPreferences.setEnvironmentBaseApiUrl(api);
        BpPreferences.setEnvironmentBaseH5Url(sop);

        // A missing or non-numeric index makes parseInt throw, which is caught, so the index falls
        // back to the Dynamic ordinal. Any value outside the enum's range is clamped to the last
        // environment, so with four environments an index of 7 or -1 becomes 3.
        int idx;
        try {
            idx = Integer.parseInt(index);
        } catch (Exception e) {
            idx = EnvironmentType.Dynamic.ordinal();
        }
        idx = (idx < 0 || idx >= EnvironmentType.values().length) ? EnvironmentType.values().length - 1 : idx;
        BpPreferences.setEnvironmentType(idx);
        AppConfig.getSelector().setEnvironmentIndex(idx);

        // 重新初始化首个接口 然后清空用户数据跳转到登录页
        ApiManager.getInstance().init(api);
        ServerConfig.init();
        SessionManager.getInstance().clear();
        LoginActivity.startFromApp();
    }
}
