package com.galvalio.bp.business.cashier.api;

import c.b.n;

import com.galvalio.bp.base.mvc.BaseHttpModel;

public interface ChangeDeviceApi {
    /**
     * The parameter order is storeId then merchantId, unlike the apply record query.
     */
    @c.b.e
    @n(a = "/mapp/v1/collection?action=cashier&type=changeDevice")
    c.b_2<BaseHttpModel> changeDevice(@c.b.c_2(a = "userId") long userId,
                                      @c.b.c_2(a = "storeId") String storeId,
                                      @c.b.c_2(a = "merchantId") String merchantId);
}
