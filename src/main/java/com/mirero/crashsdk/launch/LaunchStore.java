package com.mirero.crashsdk.launch;

import com.mirero.crashsdk.prefs.PrefsStore;

/**
 * 启动信息存储类。
 */
public class LaunchStore {

    /**
     * 保存启动参数。
     * @param data 需要存储的启动参数。
     */
    public static void setLaunchData(String data) {
        // A null value is stored as an empty string, so it reads back the same as a key that was
        // never written.
        String launchData = data;
        if (null == launchData) {
            launchData = "";
        }
        PrefsStore.getInstance().putString("launch_data", launchData);
    }

    /**
     * 读取启动标志。
     * @return 启动标志，默认为true。
     */
    public static boolean isFirstLaunch() {
        // Stays true until clearFirstLaunch has stored false.
        return PrefsStore.getInstance().getBoolean("launch", true);
    }

    /**
     * 将启动标志置为false。
     */
    public static void clearFirstLaunch() {
        PrefsStore.getInstance().putBoolean("launch", false);
    }

    /**
     * 保存IMEI参数。
     * @param imei 需要存储的IMEI参数。
     */
    public static void setImei(String imei) {
        String mImei = imei;
        if (null == mImei) {
            mImei = "";
        }
        PrefsStore.getInstance().putString("imei", mImei);
    }

    /**
     * 获取启动参数。
     * @return 启动参数
     */
    public static String getLaunchData() {
        return PrefsStore.getInstance().getString("launch_data", "");
    }

    /**
     * 获取IMEI参数。
     * @return IMEI参数
     */
    public static String getImei() {
        return PrefsStore.getInstance().getString("imei", "");
    }

}
