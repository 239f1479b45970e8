/*
 * Routes the passwords entered on the password screen to a PasswordFragment request chosen by the
 * fragment's tag.
 */
package com.galvalio.bp.business.cashier.page;

import com.galvalio.bp.business.cashier.presenter.CashierPasswordCreatePresenter;
import com.galvalio.bp.business.cashier.type.CashierTag;

class PasswordDispatchListener implements CashierPasswordCreatePresenter.PasswordCreateListener {

    final PasswordFragment owner;

    PasswordDispatchListener(PasswordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPasswordsEntered(String oldPassword, String newPassword, String confirmPassword) {
        if (owner.tag == CashierTag.MODIFY_PASSWORD) {
            owner.submitNewPassword(oldPassword, newPassword, 0);
        } else if (owner.tag == CashierTag.CREATE_PASSWORD) {
            owner.submitPassword(newPassword);
        } else if (owner.tag == CashierTag.VERIFY_PASSWORD
                || owner.tag == CashierTag.VERIFY_SCAN_PASSWORD) {
            // Only the old-password field is verified, and the fragment's pending intent goes
            // along with it.
            owner.verifyPassword(oldPassword, owner.pendingIntent);
        } else {
            // Any other tag, including FORGET_PASSWORD or a null tag, resets with change type 1,
            // while MODIFY_PASSWORD uses 0.
            owner.submitNewPassword(oldPassword, newPassword, 1);
        }
    }
}
