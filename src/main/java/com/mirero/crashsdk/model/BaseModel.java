/*
 * Groups the snapshot types that crash and ANR reports share: system details, ROM storage, RAM
 * readings and app details, each as a static nested class. BaseModel itself holds no instance
 * data. Subclasses such as CrashModel and ANRModel declare their own fields of these types and
 * fill them through setters. Each nested class implements Serializable on its own, because
 * serializing a report also serializes these field objects; a nested type without it would make
 * writing the report fail with NotSerializableException.
 */
package com.mirero.crashsdk.model;

import java.io.Serializable;

/**
 * BaseModel用来封装透出字段
 */
public class BaseModel implements Serializable {

    /**
     * Fixed version id, so a serialized instance stays readable while the class shape stays
     * compatible; changing it makes earlier serialized data fail to load with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -8106010733749222232L;

    /**
     *
     * 系统信息
     */
    public static class SystemInfo implements Serializable{

        /**
         * Fixed separately from the outer class's id, because each serializable class is versioned
         * on its own.
         */
        private static final long serialVersionUID = 2772897616853503884L;
        /**
         * Every field is a String, including the SDK version and the screen size, so callers
         * format values before setting them and readers parse them back. No field is checked or
         * defaulted, so unset ones read as null.
         */
        private String mModel;
        private String mVersionSDK;
        private String mRelease;
        private String mManufacture;
        private String mDevice;
        private String mHardware;
        private String mBrand;
        /**
         * Two ABI values are kept in separate slots; either may be null when the filler had none
         * to give.
         */
        private String mCpuABI;
        private String mCpuABI2;
        private String mLanguage;
        /**
         * Width and height share one string, and nothing here splits it, so the separator is
         * whatever the code that fills it uses.
         */
        private String mScreenWidthHeight;

        public String getModel() {
            return mModel;
        }

        public void setModel(String model) {
            mModel = model;
        }

        public String getVersionSDK() {
            return mVersionSDK;
        }

        public void setVersionSDK(String versionSDK) {
            mVersionSDK = versionSDK;
        }

        public String getRelease() {
            return mRelease;
        }

        public void setRelease(String release) {
            mRelease = release;
        }

        public String getManufacture() {
            return mManufacture;
        }

        public void setManufacture(String manufacture) {
            mManufacture = manufacture;
        }

        public String getDevice() {
            return mDevice;
        }

        public void setDevice(String device) {
            mDevice = device;
        }

        public String getHardware() {
            return mHardware;
        }

        public void setHardware(String hardware) {
            mHardware = hardware;
        }

        public String getBrand() {
            return mBrand;
        }

        public void setBrand(String brand) {
            mBrand = brand;
        }

        public String getCpuABI() {
            return mCpuABI;
        }

        public void setCpuABI(String cpuABI) {
            mCpuABI = cpuABI;
        }

        public String getCpuABI2() {
            return mCpuABI2;
        }

        public void setCpuABI2(String cpuABI2) {
            mCpuABI2 = cpuABI2;
        }

        public String getLanguage() {
            return mLanguage;
        }

        public void setLanguage(String language) {
            mLanguage = language;
        }

        public String getScreenWidthHeight() {
            return mScreenWidthHeight;
        }

        public void setScreenWidthHeight(String screenWidthHeight) {
            mScreenWidthHeight = screenWidthHeight;
        }
    }


    /**
     * rom的信息
     */
    public static class RomInfo implements Serializable {
        /**
         * Fixed version id for serialized RomInfo objects; change it only when old serialized data
         * may become unreadable.
         */
        private static final long serialVersionUID = 6357490667596979671L;
        /**
         * Sizes come in pairs, a total and an available amount for each storage area, all as
         * preformatted strings. Nothing here keeps the available amount at or below the total, or
         * fixes a unit.
         */
        private String mPrivateMem;
        private String mAvailPrivateMem;
        private String mExternalMem;
        private String mAvailExternalMem;

        public String getPrivateMem() {
            return mPrivateMem;
        }

        public void setPrivateMem(String privateMem) {
            mPrivateMem = privateMem;
        }

        public String getAvailPrivateMem() {
            return mAvailPrivateMem;
        }

        public void setAvailPrivateMem(String availPrivateMem) {
            mAvailPrivateMem = availPrivateMem;
        }


        public String getExternalMem() {
            return mExternalMem;
        }

        public void setExternalMem(String externalMem) {
            mExternalMem = externalMem;
        }

        public String getAvailExternalMem() {
            return mAvailExternalMem;
        }

        public void setAvailExternalMem(String availExternalMem) {
            mAvailExternalMem = availExternalMem;
        }
    }

    /**
     * ram 信息
     */
    public static class RamInfo implements Serializable {

        /**
         * Fixed version id for serialized RamInfo objects; altering it breaks reading data written
         * with the old id.
         */
        private static final long serialVersionUID = -1842545617497479550L;
        /**
         * Nine readings laid out as a three-by-three grid: Dalvik, native and other, each with
         * Pss, private dirty and shared dirty. The getter and setter names follow the same
         * pattern, so adding a reading means adding a field plus a matching pair.
         */
        private String mDalvikPss;
        private String mNativePss;
        private String mOtherPss;
        private String mDalvikPrivateDirty;
        private String mNativePrivateDirty;
        private String mOtherPrivateDirty;
        private String mDalvikSharedDirty;
        private String mNativeSharedDirty;
        private String mOtherSharedDirty;

        public String getDalvikPss() {
            return mDalvikPss;
        }

        public void setDalvikPss(String dalvikPss) {
            mDalvikPss = dalvikPss;
        }

        public String getNativePss() {
            return mNativePss;
        }

        public void setNativePss(String nativePss) {
            mNativePss = nativePss;
        }

        public String getOtherPss() {
            return mOtherPss;
        }

        public void setOtherPss(String otherPss) {
            mOtherPss = otherPss;
        }

        public String getDalvikPrivateDirty() {
            return mDalvikPrivateDirty;
        }

        public void setDalvikPrivateDirty(String dalvikPrivateDirty) {
            mDalvikPrivateDirty = dalvikPrivateDirty;
        }

        public String getNativePrivateDirty() {
            return mNativePrivateDirty;
        }

        public void setNativePrivateDirty(String nativePrivateDirty) {
            mNativePrivateDirty = nativePrivateDirty;
        }

        public String getOtherPrivateDirty() {
            return mOtherPrivateDirty;
        }

        public void setOtherPrivateDirty(String otherPrivateDirty) {
            mOtherPrivateDirty = otherPrivateDirty;
        }

        public String getDalvikSharedDirty() {
            return mDalvikSharedDirty;
        }

        public void setDalvikSharedDirty(String dalvikSharedDirty) {
            mDalvikSharedDirty = dalvikSharedDirty;
        }

        public String getNativeSharedDirty() {
            return mNativeSharedDirty;
        }

        public void setNativeSharedDirty(String nativeSharedDirty) {
            mNativeSharedDirty = nativeSharedDirty;
        }

        public String getOtherSharedDirty() {
            return mOtherSharedDirty;
        }

        public void setOtherSharedDirty(String otherSharedDirty) {
            mOtherSharedDirty = otherSharedDirty;
        }
    }

    /**
     * app的信息
     */
    public static class AppInfo implements Serializable {

        /**
         * Fixed version id for serialized AppInfo objects, kept stable so stored reports still
         * load.
         */
        private static final long serialVersionUID = 3049433293307833288L;
        /**
         * App identity, version, build, device, network, user, channel and plugin data are all
         * optional strings. Even the version code is a string here, so a numeric code must be
         * converted by the caller.
         */
        private String mAppId;
        private String mVersionName;
        private String mVersionCode;
        private String mBuildType;
        private String mIMEI;
        private String mDeviceID;
        private String mNetworkType;
        private String mUserId;
        private String mChannel;
        private String mPluginCode;
        /**
         * Also a string, so its time format is whatever the code that sets it produces; nothing
         * here parses it.
         */
        private String mCreatedAt;

        public String getAppId() {
            return mAppId;
        }

        public void setAppId(String appId) {
            mAppId = appId;
        }

        public String getVersionName() {
            return mVersionName;
        }

        public void setVersionName(String versionName) {
            mVersionName = versionName;
        }

        public String getVersionCode() {
            return mVersionCode;
        }

        public void setVersionCode(String versionCode) {
            mVersionCode = versionCode;
        }

        public String getBuildType() {
            return mBuildType;
        }

        public void setBuildType(String buildType) {
            mBuildType = buildType;
        }

        public String getIMEI() {
            return mIMEI;
        }

        public void setIMEI(String IMEI) {
            mIMEI = IMEI;
        }

        public String getDeviceID() {
            return mDeviceID;
        }

        public void setDeviceID(String deviceID) {
            mDeviceID = deviceID;
        }

        public String getNetworkType() {
            return mNetworkType;
        }

        public void setNetworkType(String networkType) {
            mNetworkType = networkType;
        }

        public String getUserId() {
            return mUserId;
        }

        public void setUserId(String userId) {
            mUserId = userId;
        }

        public String getChannel() {
            return mChannel;
        }

        public void setChannel(String channel) {
            mChannel = channel;
        }

        public String getPluginCode() {
            return mPluginCode;
        }

        public void setPluginCode(String pluginCode) {
            mPluginCode = pluginCode;
        }

        public String getCreatedAt() {
            return mCreatedAt;
        }

        public void setCreatedAt(String createdAt) {
            mCreatedAt = createdAt;
        }
    }
}
