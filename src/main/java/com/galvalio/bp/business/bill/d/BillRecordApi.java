package com.galvalio.bp.business.bill.d;

import c.b.f;
import c.b.s;

import com.galvalio.bp.business.bill.model.BillRecordModel;

public interface BillRecordApi {
	
	/**
	 * Here type=list is fixed but action comes from each caller, so one interface serves several
	 * record lists.
	 */
	@f(a = "/mapp/v1/collection?type=list")
	c.b_2<BillRecordModel> getRecords(@s(a = "action") String action, @s(a = "userId") long userId, @s(a = "storeId") String storeId, @s(a = "page") int page, @s(a = "startDate") String startDate);
}
