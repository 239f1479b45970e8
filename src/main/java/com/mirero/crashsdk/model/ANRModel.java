/*
 * Serializable holder for one ANR report: it pairs the system, ROM, RAM and app snapshots built
 * from BaseModel's nested types with an ANRInfo that keeps the dump text and a long time value.
 * Every part goes in through a setter and comes back unchanged through a getter. Nothing is
 * computed or validated, so any part that was never set reads as null.
 */
package com.mirero.crashsdk.model;

import java.io.Serializable;

public class ANRModel extends BaseModel implements Serializable {
    private static final long serialVersionUID = 8627871919328832942L;
    private SystemInfo mSystemInfo;
    private RomInfo mRomInfo;
    private RamInfo mRamInfo;
    private AppInfo mAppInfo;

    private ANRInfo mAnrInfo;

    public AppInfo getAppInfo() {
        return mAppInfo;
    }

    public void setAnrInfo(ANRInfo anrInfo) {
        mAnrInfo = anrInfo;
    }

    public void setAppInfo(AppInfo appInfo) {
        mAppInfo = appInfo;
    }

    public void setRamInfo(RamInfo ramInfo) {
        mRamInfo = ramInfo;
    }

    public void setRomInfo(RomInfo romInfo) {
        mRomInfo = romInfo;
    }

    public void setSystemInfo(SystemInfo systemInfo) {
        mSystemInfo = systemInfo;
    }

    public SystemInfo getSystemInfo() {
        return mSystemInfo;
    }

    public RomInfo getRomInfo() {
        return mRomInfo;
    }

    public RamInfo getRamInfo() {
        return mRamInfo;
    }


    public ANRInfo getAnrInfo() {
        return mAnrInfo;
    }


    /**
     * ANRInfo
     */
    public static class ANRInfo extends DumpBase implements Serializable {
        /**
         * The dump text and the time are independent; setting one leaves the other at null or 0.
         */
        private String mDump;
        private long mTime;
        /**
         * Fulfils the DumpBase contract, so code holding a DumpBase reads ANR and crash dumps
         * through the same method.
         */
        @Override
        public String getDump() {
            return mDump;
        }

        public void setTime(long time) {
            mTime = time;
        }

        public void setDump(String dump) {
            mDump = dump;
        }

        public long getTime() {
            return mTime;
        }


    }
}
