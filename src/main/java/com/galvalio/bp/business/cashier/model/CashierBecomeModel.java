/*
 * Response model for cashier authentication. It wraps a data object with a numeric status, title
 * texts and the registered cashier's info. Its getters fall back to 0, an empty string or null
 * when data is absent.
 */
package com.galvalio.bp.business.cashier.model;

import com.galvalio.bp.base.mvc.BaseHttpModel;

import java.io.Serializable;

public class CashierBecomeModel extends BaseHttpModel implements Serializable{
    private Data data;

    public class Data implements Serializable{
        private int status;
        private String title;//申请状态的title
        private String subTitle;//申请的Subtitle
        private CashierInfo userInfo;
    }

    /**
     *获取申请收银员的状态 默认0，如有data:status值，设置为其值
     */
    public int getStatus() {
        return data == null ? 0 : data.status;
    }

    public String getTitle() {
        return data == null ? "" :data.title;
    }

    public String getSubTitle() {
        return data == null ? "" : data.subTitle;
    }

    /**
     * 判断申请状态，状态不小于4时返回true
     *
     */
    public boolean isVerifying() {
        // The thresholds overlap: a status of 5 or more makes both isVerifying and isVerified
        // true. For example, status 4 is verifying only, and status 5 is both.
        if (getStatus() >= 4) {
            return true;
        }
        return false;
    }
    public boolean isVerified() {
        if (getStatus() >= 5) {
            return true;
        }
        return false;
    }

    //获取userInfo的内容
    public CashierInfo getUserInfo() {
        return data == null ? null : data.userInfo;
    }

    //存放userInfo的注册信息
    public static class CashierInfo implements Serializable{
        public String verifyId;
        public String name;
        public String mobile;
        public String img;
        public String idNo;
        public String result;
        public String displayStatus;
    }

    /**
     * Unlike the other getters, this returns the raw data object, which may be null.
     */
    public Data getData(){
        return data;
    }
}
