/*
 * Ends a failed store-info request by running the superclass's after-error step, then showing
 * InstantsBuyFragment's content with its counts left unchanged.
 */
package com.galvalio.bp.old.biz.commodity;

import com.galvalio.bp.base.network.error.ToastErrorListener;

class InstantsErrorListener extends ToastErrorListener {
    final InstantsBuyFragment owner;

    InstantsErrorListener(InstantsBuyFragment owner) {
        this.owner = owner;
    }

    @Override
    protected void onAfterError() {
        super.onAfterError();
        owner.setContentShown(true);
    }
}
