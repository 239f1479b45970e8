package com.galvalio.bp.business.check.api;

import c.b.f;
import c.b.s;

import com.galvalio.bp.business.check.model.MyAppealModel;

/**
 * Reprimand列表
 */

public interface ReprimandListApi {

    /**
     * The offset argument is sent under the query key "offest", exactly as spelled here.
     */
    @f(a = "/mapp/v1/reprimand?action=mylist")
    c.b_2<MyAppealModel> listReprimands(@s(a = "storeId") String storeId, @s(a = "offest") int offset,
            @s(a = "limit") int limit);
}
