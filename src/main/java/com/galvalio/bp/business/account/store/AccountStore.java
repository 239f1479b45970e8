/*
 * Storage contract for the signed-in account, with a cached read alongside the regular one.
 */
package com.galvalio.bp.business.account.store;

import com.galvalio.bp.business.account.model.BpAccountModel;

public interface AccountStore {

	BpAccountModel getAccount();

	void saveAccount(BpAccountModel account);

	/**
	 * return the cached account
	 */
	BpAccountModel getCachedAccount();

	void clearAccount();
}
