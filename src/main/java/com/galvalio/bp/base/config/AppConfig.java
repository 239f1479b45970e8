/*
 * Static configuration hub: getEnvironment forwards to the selector installed through setSelector,
 * so setSelector must run first or getEnvironment throws a NullPointerException. The other getters
 * return fixed protocol, version and debug values, and getUserAgent joins the version with the
 * device id.
 */
package com.galvalio.bp.base.config;

import android.content.Context;

import com.mirero.udid.UDIDUtil;

public class AppConfig {

    private static EnvironmentSelector selector;

    public static EnvironmentType getEnvironment() {
        return selector.getEnvironment();
    }

    /**
     * User-Agent信息
     */
    public static String getUserAgent(Context context) {
        // Example: version 1.7.3 gives "MallApp;1.7.3;Android;" followed by the id from UDIDUtil.
        return "MallApp;" + getAppVersion() + ";Android;" + UDIDUtil.getUdid(context);
    }

    public synchronized static void setSelector(EnvironmentSelector s) {
        // A null selector, or one whose environment is still null, is ignored, so the previous
        // selector stays in place.
        if (s != null && s.getEnvironment() != null) {
            selector = s;
        }
    }

    public static EnvironmentSelector getSelector() {
        return selector;
    }

    // 请求协议
    public static int getProtocolVersion() {
        return 20;
    }

    /**
     * 应用版本
     */
    public static String getAppVersion() {
        return "1.7.3";
    }
    
    /**
     * 调试模式
     */
    public static boolean isDebugMode() {
        return false;
    }

    public interface EnvironmentSelector {

        EnvironmentType getEnvironment();

        void setEnvironmentIndex(int index);
    }
}
