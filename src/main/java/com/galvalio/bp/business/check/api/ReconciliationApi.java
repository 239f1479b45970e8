package com.galvalio.bp.business.check.api;

import c.b.f;
import c.b.s;

import com.galvalio.bp.business.check.model.AdjustOrdersModel;
import com.galvalio.bp.business.check.model.SettleDetailModel;
import com.galvalio.bp.business.check.model.SettleOrdersModel;

/**
 * Every call targets /mapp/v1/reconciliation and differs only by its action query.
 */
public interface ReconciliationApi {

    @f(a = "/mapp/v1/reconciliation?action=settleDetail")
    c.b_2<SettleDetailModel> getSettleDetail(@s(a = "storeId")String storeId, @s(a = "settleNo")String settleNo,
            @s(a = "page") int page);

    @f(a = "/mapp/v1/reconciliation?action=detailList")
    c.b_2<SettleOrdersModel> getSettleOrders(@s(a = "storeId") String storeId, @s(a = "reNo") String reNo,
            @s(a = "tab") String tab, @s(a = "type") String type);

    /**
     * Same endpoint and parameters as getSettleOrders; only the model the response is read into
     * differs.
     */
    @f(a = "/mapp/v1/reconciliation?action=detailList")
    c.b_2<AdjustOrdersModel> getAdjustOrders(@s(a = "storeId") String storeId, @s(a = "reNo") String reNo,
            @s(a = "tab") String tab, @s(a = "type") String type);

}
