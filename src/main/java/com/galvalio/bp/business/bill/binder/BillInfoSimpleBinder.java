/*
 * Binds a gather order into a BillInfoContainer by routing the base class's empty bind to
 * bindInfo.
 */
package com.galvalio.bp.business.bill.binder;

import com.galvalio.bp.business.bill.view.BillInfoContainer;

/**
 * 简化的账单详情Binder
 */
public class BillInfoSimpleBinder extends BillInfoBinder {

    @Override
    public void bind(BillInfoContainer container, Object data) {
        super.bindInfo(container, data);
    }
}
