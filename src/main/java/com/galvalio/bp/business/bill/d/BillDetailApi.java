package com.galvalio.bp.business.bill.d;

import c.b.f;
import c.b.s;

import com.galvalio.bp.business.bill.model.BillDetailModel;

public interface BillDetailApi {
    /**
     * Only merNo and storeId vary per call; the action and type of this detail request are fixed
     * in the path.
     */
    @f(a = "/mapp/v1/collection?action=receipt&type=detail")
    c.b_2<BillDetailModel> getBillDetail(@s(a = "merNo") String merNo, @s(a = "storeId") String storeId);
}
