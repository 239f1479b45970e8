package com.galvalio.bp.business.cashier.api;

import c.b.n;

import com.galvalio.bp.business.cashier.model.CashierApplyRecordModel;

public interface ApplyRecordApi {
    /**
     * The action and type are fixed in the path, so only the user, merchant and store ids vary per
     * call.
     */
    @c.b.e
    @n(a = "/mapp/v1/collection?action=cashier&type=applyList")
    c.b_2<CashierApplyRecordModel> queryApplyRecords(@c.b.c_2(a = "userId") long userId,
                                                     @c.b.c_2(a = "merchantId") String merchantId,
                                                     @c.b.c_2(a = "storeId") String storeId);
}
