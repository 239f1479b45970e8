/*
 * An enum of the known H5 page addresses, where each constant overrides getUrl. The cashier pages
 * put the current environment's base url from AppConfig in front of a fixed hash route, so the
 * same constant points at a different host in each environment. The debug entry returns a fixed
 * address. No constant reads params.
 */
package com.galvalio.bp.h5;

import com.galvalio.bp.base.config.AppConfig;

/**
 * 定义h5页面的url
 */

public enum H5Urls {
    
    /**
     * 调试入口
     */
    Debug_Dynamic_Url {
        @Override
        public String getUrl(String...params) {
            return "http://sop.sit.example/mapp/config";
        }
    },

    /**
     * 收银台 -> ic模式使用指南
     */
    Cashier_Ic_Demo {
        @Override
        public String getUrl(String... params) {
            return String.format("%s/H5App/index.html#/views/cashier/ic_demo", AppConfig.getEnvironment().getSopUrl());
        }
    },

    /**
     * 收银台 -> 加盟说明
     */
    Cashier_Join_Rule {
        @Override
        public String getUrl(String... params) {
            return String.format("%s/H5App/index.html#/views/cashier/join_rule", AppConfig.getEnvironment().getSopUrl());
        }
    },
    
    /**
     * 收银台 -> 扫码帮助
     */
    Cashier_Scan_Help {
        @Override
        public String getUrl(String... params) {
            return String.format("%s/H5App/index.html#/views/cashier/scan_help", AppConfig.getEnvironment().getSopUrl());
        }
    };

    /**
     * 返回对应的url
     */
    public abstract String getUrl(String... params);
}
