/*
 * Mutable holder for the texts of a three-field password screen: a title and an error toast for
 * each of the old, new and confirm fields. CashierTag fills one shared instance for each screen
 * mode, so a value set in one mode stays until a later mode overwrites it.
 */
package com.galvalio.bp.business.cashier.model;

import java.io.Serializable;

public class CashierPwdTitleModel implements Serializable {
    /**
     * Any of these fields may be null, because CashierTag passes null for the fields a mode does
     * not use.
     */
    private String mOldPwdErrorToast;
    private String mNewPwdErrorToast;
    private String mConfirmErrorToast;
    private String mOldPasswordTitle;
    private String mNewPasswordTitle;
    private String mConfirmPasswordTitle;

    public String getOldPwdErrorToast() {
        return mOldPwdErrorToast;
    }

    public void setOldPwdErrorToast(String oldPwdErrorToast) {
        mOldPwdErrorToast = oldPwdErrorToast;
    }

    public String getNewPwdErrorToast() {
        return mNewPwdErrorToast;
    }

    public void setNewPwdErrorToast(String newPwdErrorToast) {
        mNewPwdErrorToast = newPwdErrorToast;
    }

    public String getConfirmErrorToast() {
        return mConfirmErrorToast;
    }

    public void setConfirmErrorToast(String confirmErrorToast) {
        mConfirmErrorToast = confirmErrorToast;
    }

    public String getOldPasswordTitle() {
        return mOldPasswordTitle;
    }

    public void setOldPasswordTitle(String oldPasswordTitle) {
        mOldPasswordTitle = oldPasswordTitle;
    }

    public String getNewPasswordTitle() {
        return mNewPasswordTitle;
    }

    public void setNewPasswordTitle(String newPasswordTitle) {
        mNewPasswordTitle = newPasswordTitle;
    }

    public String getConfirmPasswordTitle() {
        return mConfirmPasswordTitle;
    }

    public void setConfirmPasswordTitle(String confirmPasswordTitle) {
        mConfirmPasswordTitle = confirmPasswordTitle;
    }
}
