package com.galvalio.bp.business.cashier.api;

import c.b.n;

import com.galvalio.bp.business.cashier.model.CashierBecomeModel;

public interface AuthenticationApi {
    /**
     * This path has no type, and the user is sent as a userInfo string rather than a numeric
     * userId.
     */
    @c.b.e
    @n(a = "/mapp/v1/collection?action=authentication")
    c.b_2<CashierBecomeModel> authenticate(@c.b.c_2(a = "userInfo") String userInfo,
                                           @c.b.c_2(a = "merchantId") String merchantId,
                                           @c.b.c_2(a = "storeId") String storeId,
                                           @c.b.c_2(a = "source") String source);
}
