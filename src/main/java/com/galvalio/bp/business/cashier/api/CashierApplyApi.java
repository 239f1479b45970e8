package com.galvalio.bp.business.cashier.api;

import c.b.n;

import com.galvalio.bp.base.mvc.BaseHttpModel;

public interface CashierApplyApi {
    /**
     * Apply and verify send the same four fields, so only the type in the path tells the server
     * which step is meant.
     */
    @c.b.e
    @n(a = "/mapp/v1/collection?action=cashier&type=apply")
    c.b_2<BaseHttpModel> apply(@c.b.c_2(a = "userId") long userId,
                                       @c.b.c_2(a = "storeId") String storeId,
                                       @c.b.c_2(a = "merchantId") String merchantId,
                                       @c.b.c_2(a = "verifyData") String verifyData);

    /**
     * Same fields as apply; only type=verify differs.
     */
    @c.b.e
    @n(a = "/mapp/v1/collection?action=cashier&type=verify")
    c.b_2<BaseHttpModel> verify(@c.b.c_2(a = "userId") long userId,
                                        @c.b.c_2(a = "storeId") String storeId,
                                        @c.b.c_2(a = "merchantId") String merchantId,
                                        @c.b.c_2(a = "verifyData") String verifyData);
}
