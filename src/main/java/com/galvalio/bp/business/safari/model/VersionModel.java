/*
 * Holds an app-version check result, with Data carrying the download URL and an update mode code.
 */
package com.galvalio.bp.business.safari.model;

import com.galvalio.bp.base.mvc.BaseHttpModel;

import java.io.Serializable;

/**
 * 版本更新对象
 */
public class VersionModel extends BaseHttpModel {

    private Data data;

    public Data getData() {
        return data;
    }

    public class Data implements Serializable {
        private int versionCode; //版本号
        private String versionUrl;
        private String versionDesc;
        /**
         * Mode code: 1 makes isMustUpdate true, -1 makes isUpdateBlocked true, and any other
         * value, such as 0, makes both false.
         */
        private int mustUpdate; //是否需要更新版本

        public boolean isMustUpdate() {
            return mustUpdate == 1;
        }

        public boolean isUpdateBlocked() {
            return mustUpdate == -1;
        }

        public String getVersionUrl() {
            return versionUrl;
        }
    }

}
