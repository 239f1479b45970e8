/*
 * Screen modes for the cashier password page, each supplying its titles and error toasts. Every
 * getTitleModel call writes resource strings into one static CashierPwdTitleModel and returns that
 * same object. All modes therefore share a single instance and the last call wins, so a caller
 * holding an earlier result sees it change.
 */
package com.galvalio.bp.business.cashier.type;

import com.galvalio.bp.R;
import com.galvalio.bp.business.cashier.model.CashierPwdTitleModel;
import com.mirero.base.util.ResourceUtils;

public enum CashierTag {
    /**
     * The verification modes set only the old-password title and clear the new and confirm titles.
     * They leave the error toasts as the previous mode wrote them.
     */
    VERIFY_PASSWORD {
        @Override
        public CashierPwdTitleModel getTitleModel() {
            setPasswordTitles(ResourceUtils.getString(R.string.cashier_password_set_activity_verify_identity), null, null);
            return sharedTitleModel;
        }
    },
    /**
     * The create and forget modes use identical texts: no old-field title or toast, and the same
     * error toast for the new and confirm fields.
     */
    CREATE_PASSWORD {
        @Override
        public CashierPwdTitleModel getTitleModel() {
            setCreatePasswordTexts();
            return sharedTitleModel;
        }
    },
    /**
     * Modify is the only mode that fills all three titles and all three toasts with non-null text.
     */
    MODIFY_PASSWORD {
        @Override
        public CashierPwdTitleModel getTitleModel() {
            setErrorToasts(ResourceUtils.getString(R.string.cashier_password_modify_old_msg),
                    ResourceUtils.getString(R.string.cashier_password_modify_new_msg),
                    ResourceUtils.getString(R.string.cashier_password_modify_new_again));
            setPasswordTitles(ResourceUtils.getString(R.string.cashier_password_set_activity_change_verify_identity),
                    ResourceUtils.getString(R.string.cashier_password_set_activity_receivables_verify),
                    ResourceUtils.getString(R.string.cashier_password_set_activity_receivables_again));
            return sharedTitleModel;
        }
    },
    FORGET_PASSWORD {
        @Override
        public CashierPwdTitleModel getTitleModel() {
            setCreatePasswordTexts();
            return sharedTitleModel;
        }
    },
    VERIFY_SCAN_PASSWORD {
        @Override
        public CashierPwdTitleModel getTitleModel() {
            setPasswordTitles(ResourceUtils.getString(R.string.cashier_password_set_activity_verify_identity), null, null);
            return sharedTitleModel;
        }
    };

    public abstract CashierPwdTitleModel getTitleModel();

    /**
     * Enum constants are initialized before this field. getTitleModel only runs after class
     * initialization, so the field is set by the time any mode uses it.
     */
    private static CashierPwdTitleModel sharedTitleModel = new CashierPwdTitleModel();

    private static void setPasswordTitles(String oldTitle, String newTitle, String confirmTitle){
        sharedTitleModel.setOldPasswordTitle(oldTitle);
        sharedTitleModel.setNewPasswordTitle(newTitle);
        sharedTitleModel.setConfirmPasswordTitle(confirmTitle);
    }

    private static void setCreatePasswordTexts(){
        setErrorToasts(null, ResourceUtils.getString(R.string.cashier_password_create_error), ResourceUtils.getString(R.string.cashier_password_create_error));
        setPasswordTitles(null, ResourceUtils.getString(R.string.cashier_password_create_activity_receivables_verify), ResourceUtils.getString(R.string.cashier_password_set_activity_receivables_again));
    }

    private static void setErrorToasts(String oldToast, String newToast, String confirmToast){
        sharedTitleModel.setOldPwdErrorToast(oldToast);
        sharedTitleModel.setNewPwdErrorToast(newToast);
        sharedTitleModel.setConfirmErrorToast(confirmToast);
    }
}
