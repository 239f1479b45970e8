/*
 * Gathers app, device, storage and memory details into BaseModel objects and turns them into JSON
 * text by hand. The build methods read from the SDK configuration, the package manager, system
 * properties, StatFs and Debug. Each *ToJson method emits one "key":value fragment without outer
 * braces, so the caller joins fragments with commas and wraps them. Every fragment writer goes
 * through appendField, which skips empty values and puts commas only between written fields, so
 * missing data is left out rather than written as an empty string. Null models and empty dumps
 * give an empty string.
 */
package com.mirero.crashsdk.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemProperties;
import android.text.TextUtils;

import com.mirero.crashsdk.model.ANRModel;
import com.mirero.crashsdk.model.BaseModel;
import com.mirero.crashsdk.model.CrashModel;
import com.mirero.crashsdk.model.DumpBase;
import com.mirero.crashsdk.pub.AppBaseInfo;
import com.mirero.crashsdk.pub.CrashConfigure;
import com.mirero.crashsdk.pub.CrashManager;
import com.mirero.crashsdk.util.DeviceUtil;

import java.io.File;

/**
 * 收集一些信息的工具类
 */
public class InfoCollector {

    /**
     * Fills app info from the config provider, the package version and the network type. Provider
     * fields stay unset when there is no provider, and createdAt stays unset when the createdAt
     * argument is empty.
     */
    public static BaseModel.AppInfo buildAppInfo(String createdAt) {
        BaseModel.AppInfo appInfo = new BaseModel.AppInfo();
        CrashManager crashData = CrashManager.getInstance();
        CrashConfigure sdkInfo = crashData.getConfigure();
        if (sdkInfo != null){
            // Fields from the configured base info are copied as given; any that are empty are
            // dropped later by appendField.
            AppBaseInfo baseInfo = sdkInfo.getAppBaseInfo(crashData.getContext());
            appInfo.setAppId(baseInfo.appId);
            appInfo.setIMEI(baseInfo.imei);
            appInfo.setDeviceID(baseInfo.deviceId);
            appInfo.setUserId(baseInfo.userId);
            appInfo.setChannel(baseInfo.channel);
            appInfo.setPluginCode(baseInfo.pluginCode);
            appInfo.setBuildType(baseInfo.buildType);
        }
        if (!TextUtils.isEmpty(createdAt)) {
            appInfo.setCreatedAt(createdAt);
        }

        Context context = CrashManager.getInstance().getContext();

        PackageInfo pinfo = null;
        // If the lookup throws, the exception is printed and the version fields stay unset, so
        // appInfoToJson leaves them out.
        try {
            pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (pinfo != null) {
            // The int version code becomes decimal text, so 12 is stored as "12".
            appInfo.setVersionCode(Integer.toString(pinfo.versionCode));
            appInfo.setVersionName(pinfo.versionName);
        }

        // The network type is read at the moment this method is called.
        String netType = DeviceUtil.getNetworkType(context);
        appInfo.setNetworkType(netType);

        return appInfo;
    }
    /**
     * Reads device identity from system properties, with "unknown" for any unset property, and
     * takes language and screen size from DeviceUtil.
     */
    public static BaseModel.SystemInfo buildSystemInfo() {
        BaseModel.SystemInfo systemInfo = new BaseModel.SystemInfo();
        Context context = CrashManager.getInstance().getContext();

        //获取分辨率
        String screenResolution = "";
        // The resolution is written as width_height, so 1080 and 1920 give "1080_1920". With no
        // context it stays "", and systemInfoToJson drops it.
        if(context != null) {
            int width = DeviceUtil.getScreenWidth(context);
            int height = DeviceUtil.getScreenHeight(context);
            StringBuilder sb = new StringBuilder("");
            sb.append(width).append("_").append(height);
            screenResolution = sb.toString();
        }
        systemInfo.setModel(SystemProperties.get("ro.product.model", "unknown"));
        systemInfo.setVersionSDK(SystemProperties.get("ro.build.version.sdk", "unknown"));
        systemInfo.setRelease(SystemProperties.get("ro.build.version.release", "unknown"));
        systemInfo.setManufacture(SystemProperties.get("ro.product.manufacturer", "unknown"));
        systemInfo.setDevice(SystemProperties.get("ro.product.device", "unknown"));
        systemInfo.setHardware(SystemProperties.get("ro.hardware", "unknown"));
        systemInfo.setBrand(SystemProperties.get("ro.product.brand", "unknown"));
        systemInfo.setCpuABI(SystemProperties.get("ro.product.cpu.abi", "unknown"));
        systemInfo.setCpuABI2(SystemProperties.get("ro.product.cpu.abi2", "unknown"));
        systemInfo.setLanguage(DeviceUtil.getLanguage(context));
        systemInfo.setScreenWidthHeight(screenResolution);
        return systemInfo;
    }
    /**
     * ANR and crash dumps share dumpToJson, so both are emitted under the same "dump" key.
     */
    public static String anrInfoToJson(ANRModel.ANRInfo anrInfo) {
        return dumpToJson(anrInfo);
    }
    /**
     * Produces "appInfo":{...}. With only appId "a" and versionName "1.0" set, the result is
     * "appInfo":{"appId":"a","versionName":"1.0"}; with no fields set it is "appInfo":{}.
     */
    public static String appInfoToJson(BaseModel.AppInfo appInfo) {
        if (appInfo == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();

        sb.append("\"").append("appInfo").append("\"").append(":").append("{");
        // Tracks whether a field has already been written, so appendField knows when a comma is
        // needed.
        boolean hasAppendItem = false;

        hasAppendItem = appendField(hasAppendItem, sb, "appId", appInfo.getAppId());
        hasAppendItem = appendField(hasAppendItem, sb, "versionName", appInfo.getVersionName());
        hasAppendItem = appendField(hasAppendItem, sb, "versionCode", appInfo.getVersionCode());
        hasAppendItem = appendField(hasAppendItem, sb, "buildType", appInfo.getBuildType());
        hasAppendItem = appendField(hasAppendItem, sb, "createdAt", appInfo.getCreatedAt());

        hasAppendItem = appendField(hasAppendItem, sb, "imei", appInfo.getIMEI());
        hasAppendItem = appendField(hasAppendItem, sb, "deviceID", appInfo.getDeviceID());
        hasAppendItem = appendField(hasAppendItem, sb, "networkType", appInfo.getNetworkType());
        hasAppendItem = appendField(hasAppendItem, sb, "userId", appInfo.getUserId());
        hasAppendItem = appendField(hasAppendItem, sb, "channel", appInfo.getChannel());
        hasAppendItem = appendField(hasAppendItem, sb, "pluginCode", appInfo.getPluginCode());

        sb.append("}");
        return sb.toString();
    }
    /**
     * Emits "RAM":{...}; the keys carry (KB) because Debug.MemoryInfo reports these values in
     * kilobytes.
     */
    public static String ramInfoToJson(BaseModel.RamInfo ramInfo) {
        if (ramInfo == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("\"").append("RAM").append("\"").append(":").append("{");
        boolean hasAppendItem = false;

        hasAppendItem = appendField(hasAppendItem, sb, "dalvikPss(KB)", ramInfo.getDalvikPss());
        hasAppendItem = appendField(hasAppendItem, sb, "nativePss(KB)", ramInfo.getNativePss());
        hasAppendItem = appendField(hasAppendItem, sb, "otherPss(KB)", ramInfo.getOtherPss());
        hasAppendItem = appendField(hasAppendItem, sb, "dalvikPrivateDirty(KB)", ramInfo.getDalvikPrivateDirty());
        hasAppendItem = appendField(hasAppendItem, sb, "nativePrivateDirty(KB)", ramInfo.getNativePrivateDirty());
        hasAppendItem = appendField(hasAppendItem, sb, "otherPrivateDirty(KB)", ramInfo.getOtherPrivateDirty());
        hasAppendItem = appendField(hasAppendItem, sb, "dalvikSharedDirty(KB)", ramInfo.getDalvikSharedDirty());
        hasAppendItem = appendField(hasAppendItem, sb, "nativeSharedDirty(KB)", ramInfo.getNativeSharedDirty());
        hasAppendItem = appendField(hasAppendItem, sb, "otherSharedDirty(KB)", ramInfo.getOtherSharedDirty());

        sb.append("}");
        return sb.toString();
    }
    /**
     * Emits "ROM":{...} with data partition and external storage sizes in KB, as computed by
     * buildRomInfo. appendField drops any size that is null or empty.
     */
    public static String romInfoToJson(BaseModel.RomInfo romInfo) {
        if (romInfo == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("\"").append("ROM").append("\"").append(":").append("{");
        boolean hasAppendItem = false;

        hasAppendItem = appendField(hasAppendItem, sb, "dataFileSystem(KB)", romInfo.getPrivateMem());
        hasAppendItem = appendField(hasAppendItem, sb, "availDataFileSystem(KB)", romInfo.getAvailPrivateMem());
        hasAppendItem = appendField(hasAppendItem, sb, "externalStorage(KB)", romInfo.getExternalMem());
        hasAppendItem = appendField(hasAppendItem, sb, "availExternalStorage(KB)", romInfo.getAvailExternalMem());

        sb.append("}");
        return sb.toString();
    }
    /**
     * Emits "systemInfo":{...}. A property value of "unknown" is not empty, so it is written,
     * unlike an empty resolution.
     */
    public static String systemInfoToJson(BaseModel.SystemInfo systemInfo) {
        if (systemInfo == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("\"").append("systemInfo").append("\"").append(":").append("{");
        boolean hasAppendItem = false;

        hasAppendItem = appendField(hasAppendItem, sb, "model", systemInfo.getModel());
        hasAppendItem = appendField(hasAppendItem, sb, "versionSDK", systemInfo.getVersionSDK());
        hasAppendItem = appendField(hasAppendItem, sb, "release", systemInfo.getRelease());
        hasAppendItem = appendField(hasAppendItem, sb, "manufacture", systemInfo.getManufacture());
        hasAppendItem = appendField(hasAppendItem, sb, "device", systemInfo.getDevice());
        hasAppendItem = appendField(hasAppendItem, sb, "hardware", systemInfo.getHardware());
        hasAppendItem = appendField(hasAppendItem, sb, "brand", systemInfo.getBrand());
        hasAppendItem = appendField(hasAppendItem, sb, "cpu_abi", systemInfo.getCpuABI());
        hasAppendItem = appendField(hasAppendItem, sb, "cpu_abi2", systemInfo.getCpuABI2());
        hasAppendItem = appendField(hasAppendItem, sb, "language", systemInfo.getLanguage());
        hasAppendItem = appendField(hasAppendItem, sb, "width_height", systemInfo.getScreenWidthHeight());

        sb.append("}");
        return sb.toString();
    }
    public static String dumpInfoToJson(CrashModel.DumpInfo dumpInfo) {
        return dumpToJson(dumpInfo);
    }

    /**
     * Returns "dump":"<text>", or "" for a null model or an empty dump. Unlike the other
     * fragments, this one has no braces around its value.
     */
    private static String dumpToJson(DumpBase dumpInfo) {
        if (dumpInfo == null) {
            return "";
        }
        String dump = dumpInfo.getDump();
        if (TextUtils.isEmpty(dump)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("\"").append("dump").append("\"").append(":").append("\"").append(dump).append("\"");
        return sb.toString();
    }

    /**
     * Writes "key":"value" to sb and returns true once any field has been written, so callers pass
     * the result into the next call. A null sb, an empty key or an empty value writes nothing and
     * returns the incoming flag unchanged. Example: flag false with "a"/"1" writes "a":"1" and
     * returns true; a following "b"/"" adds nothing and still returns true.
     */
    public static boolean appendField(boolean hasAppendItem, StringBuilder sb, String key, String value) {
        if (sb != null && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            if (hasAppendItem) {
                sb.append(",");
            }
            // The value is copied between the quotes unchanged, so it must already be valid as the
            // body of a JSON string.
            sb.append("\"").append(key).append("\"").append(":").append("\"").append(value).append("\"");
            hasAppendItem = true;
        }
        return hasAppendItem;
    }
    /**
     * Measures the data partition, and external storage when it is mounted, through StatFs. Total
     * and available sizes are stored in KB as decimal strings.
     */
    public static BaseModel.RomInfo buildRomInfo() {
        BaseModel.RomInfo romInfo = new BaseModel.RomInfo();

        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize, availableBlocks, blockCount;
        // The long getters exist from API 18 (JELLY_BEAN_MR2); older devices use the int versions,
        // which widen to long.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            availableBlocks = stat.getAvailableBlocksLong();
            blockCount = stat.getBlockCountLong();
            blockSize = stat.getBlockSizeLong();
        } else {
            availableBlocks = stat.getAvailableBlocks();
            blockCount = stat.getBlockCount();
            blockSize = stat.getBlockSize();
        }

        // The block size is shifted down to KB before multiplying, so a 4096-byte block gives 4,
        // and 1000 available blocks report 4000 KB.
        long availDataBytes = (blockSize >> 10) * availableBlocks;
        long databytes = (blockSize >> 10) * blockCount;
        romInfo.setPrivateMem(Long.toString(databytes));
        romInfo.setAvailPrivateMem(Long.toString(availDataBytes));

        // External sizes are set only when the storage state is MEDIA_MOUNTED; otherwise those
        // fields are left unset.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File externalpath = Environment.getExternalStorageDirectory();
            StatFs stat1 = new StatFs(externalpath.getPath());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                availableBlocks = stat1.getAvailableBlocksLong();
                blockCount = stat1.getBlockCountLong();
                blockSize = stat1.getBlockSizeLong();
            } else {
                availableBlocks = stat1.getAvailableBlocks();
                blockCount = stat1.getBlockCount();
                blockSize = stat1.getBlockSize();
            }

            long availExternalBytes = (blockSize >> 10) * availableBlocks;
            long externalBytes = (blockSize >> 10) * blockCount;
            romInfo.setExternalMem(Long.toString(externalBytes));
            romInfo.setAvailExternalMem(Long.toString(availExternalBytes));
        }

        return romInfo;
    }

    /**
     * Takes a snapshot of the current process's memory from Debug.getMemoryInfo and stores each
     * value in KB as a decimal string.
     */
    public static BaseModel.RamInfo buildRamInfo() {
        BaseModel.RamInfo ramInfo = new BaseModel.RamInfo();

        Debug.MemoryInfo memoryInfo = new Debug.MemoryInfo();
        Debug.getMemoryInfo(memoryInfo);

        ramInfo.setDalvikPss(Integer.toString(memoryInfo.dalvikPss));
        ramInfo.setNativePss(Integer.toString(memoryInfo.nativePss));
        ramInfo.setOtherPss(Integer.toString(memoryInfo.otherPss));
        ramInfo.setDalvikPrivateDirty(Integer.toString(memoryInfo.dalvikPrivateDirty));
        ramInfo.setNativePrivateDirty(Integer.toString(memoryInfo.nativePrivateDirty));
        ramInfo.setOtherPrivateDirty(Integer.toString(memoryInfo.otherPrivateDirty));
        ramInfo.setDalvikSharedDirty(Integer.toString(memoryInfo.dalvikSharedDirty));
        ramInfo.setNativeSharedDirty(Integer.toString(memoryInfo.nativeSharedDirty));
        ramInfo.setOtherSharedDirty(Integer.toString(memoryInfo.otherSharedDirty));

        return ramInfo;
    }
}
