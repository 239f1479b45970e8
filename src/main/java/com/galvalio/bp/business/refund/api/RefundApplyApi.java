package com.galvalio.bp.business.refund.api;

import c.b.c_2;
import c.b.e;
import c.b.n;
import c.b_2;

import com.galvalio.bp.business.refund.model.RefundApplyResponseModel;

public interface RefundApplyApi {
    /**
     * Action and type are fixed in the path's query string; the amount is passed as a String, not
     * a number.
     */
    @n(a = "/mapp/v1/collection?action=refund&type=drawback")
    @e
    b_2<RefundApplyResponseModel> applyRefund(
            @c_2(a = "userId") long userId,
            @c_2(a = "storeId") String storeId,
            @c_2(a = "merchantId") String merchantId,
            @c_2(a = "merNo") String merNo,
            @c_2(a = "refundAmt") String refundAmt,
            @c_2(a = "refundReason") String refundReason);
}
