/*
 * Shows the computed message unchanged as a toast via MessageToast.show.
 */
package com.galvalio.bp.base.network.error;

import com.galvalio.bp.old.util.MessageToast;

public class ToastErrorListener extends BaseErrorListener {

    @Override
    protected void showError(String error) {
        MessageToast.show(error);
    }
}
