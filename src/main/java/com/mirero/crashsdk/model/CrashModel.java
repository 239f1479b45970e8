/*
 * Serializable crash report that bundles the BaseModel system, ROM, RAM and app snapshots with a
 * DumpInfo that holds the dump text. Values go in through setters and come out through getters
 * unchanged. Unlike ANRInfo, DumpInfo keeps no time. Anything never set reads as null.
 */
package com.mirero.crashsdk.model;

import java.io.Serializable;

/**
 * 对外透明的数据结构
 */
public class CrashModel extends BaseModel implements Serializable {
    private static final long serialVersionUID = 3787254696740686799L;
    private SystemInfo mSystemInfo;
    private RomInfo mRomInfo;
    private RamInfo mRamInfo;
    private AppInfo mAppInfo;

    private DumpInfo mDumpInfo;

    public AppInfo getAppInfo() {
        return mAppInfo;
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


    public void setDumpInfo(DumpInfo dumpInfo) {
        mDumpInfo = dumpInfo;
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


    public DumpInfo getDumpInfo() {
        return mDumpInfo;
    }

    /**
     * Dump信息
     */
    public static class DumpInfo extends DumpBase implements Serializable {
        private String mDump;

        /**
         * Implements DumpBase, so crash and ANR dumps can be read through one shared type.
         */
        @Override
        public String getDump() {
            return mDump;
        }

        public void setDump(String dump) {
            mDump = dump;
        }
    }
}
