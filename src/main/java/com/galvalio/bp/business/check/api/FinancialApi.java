package com.galvalio.bp.business.check.api;

import c.b.f;
import c.b.s;

import com.galvalio.bp.business.check.model.FinancialModel;

/**
 * 财务管理
 * 
 */
public interface FinancialApi {

    /**
     * Dates and type are sent as the caller's strings, with no formatting applied here.
     */
    @f(a = "/mapp/v1/reconciliation?action=list")
    c.b_2<FinancialModel> getFinancialList(@s(a = "page") int page, @s(a = "startDate") String startDate,
            @s(a = "endDate") String endDate, @s(a = "storeId") String storeId, @s(a = "type") String type);

}
