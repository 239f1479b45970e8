package com.galvalio.bp.business.bill.d;

import c.b.e;
import c.b.n;

import com.galvalio.bp.business.bill.model.BillGatherModel;
import com.galvalio.bp.business.bill.model.BillGatherPollModel;

/**
 * 账单收款
 */
public interface BillGatherApi {
	
	/**
	 * Fixed to receipt/pay. The amount is sent as a double, so its decimal form is whatever the
	 * caller's value prints as.
	 */
	@e
	@n(a = "/mapp/v1/collection?action=receipt&type=pay")
	c.b_2<BillGatherModel> pay(@c.b.c_2(a = "userId") long userId, @c.b.c_2(a = "storeId") String storeId, @c.b.c_2(a = "merchantId") String merchantId, @c.b.c_2(a = "payCode") String payCode, @c.b.c_2(a = "amount") double money);
	
	/**
	 * Poll is keyed by merNo, the same field the pay response carries in its orderInfo, plus the
	 * storeId.
	 */
	@e
	@n(a = "/mapp/v1/collection?action=receipt&type=polling")
	c.b_2<BillGatherPollModel> poll(@c.b.c_2(a = "merNo") String merNo, @c.b.c_2(a = "storeId") String storeId);
}
