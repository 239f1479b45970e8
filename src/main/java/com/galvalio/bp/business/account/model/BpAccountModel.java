/*
 * Holds the logged-in account: identity, auth range, tokens, cookie, and merchant, plaza and store
 * identifiers. copy builds a fresh instance and assigns every field declared in this class to it,
 * and clone simply returns that copy. isStoreRange tells whether the account's auth range type is
 * the store level.
 */
package com.galvalio.bp.business.account.model;

import android.text.TextUtils;

import com.galvalio.bp.base.mvc.BaseModel;

import java.io.Serializable;

/**
 * 账号模型
 */
public class BpAccountModel extends BaseModel<BpAccountModel> implements Serializable {
    private String name;
    private String user;
    private long agId;
    private long uid;
    private String authRange;
    private String authRangeType;
    private String authRangeId;
    private String loginToken;
    private String token;
    private String merchantId;
    private String plazaId;
    private String cookie;
    private String plazaName;
    private String storeId;
    /**
     * Unlike the other fields, this one is public and has no getter, so callers read and write it
     * directly; copy still carries it over.
     */
    public String mLoginTelephone;

    /**
     * Delegates to copy, so this body never throws the CloneNotSupportedException it declares.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Assigns all fifteen fields declared in this class to the new object. A field added to the
     * class must be added here too, or copies and clones will silently drop it.
     */
    public BpAccountModel copy() {
        BpAccountModel model = new BpAccountModel();

        model.uid = this.uid;
        model.agId = this.agId;
        model.user = this.user;
        model.name = this.name;
        model.authRange = this.authRange;
        model.authRangeType = this.authRangeType;
        model.authRangeId = this.authRangeId;
        model.loginToken = this.loginToken;
        model.token = this.token;
        model.merchantId = this.merchantId;
        model.plazaId = this.plazaId;
        model.cookie = this.cookie;
        model.plazaName = this.plazaName;
        model.storeId = this.storeId;
        model.mLoginTelephone = this.mLoginTelephone;
        return model;
    }

    /**
     * The comparison is exact and case-sensitive against the literal "store", so a null or
     * differently cased authRangeType gives false.
     */
    public boolean isStoreRange() {
        return TextUtils.equals(authRangeType, "store");
    }

    public long getAgId() {
        return agId;
    }

    public String getAuthRangeId() {
        return authRangeId;
    }

    public String getAuthRangeType() {
        return authRangeType;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getPlazaId() {
        return plazaId;
    }

    public String getPlazaName() {
        return plazaName;
    }

    public String getToken() {
        return token;
    }

    public long getUid() {
        return uid;
    }

    public String getUser() {
        return user;
    }

    public String getStoreId() {
        return storeId;
    }
}
