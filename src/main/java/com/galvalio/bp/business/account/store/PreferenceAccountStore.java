/*
 * Keeps the account in memory and mirrors it as JSON in BpPreferences, loading it once when the
 * store is constructed.
 */
package com.galvalio.bp.business.account.store;

import android.text.TextUtils;

import com.galvalio.bp.business.account.model.BpAccountModel;
import com.galvalio.bp.common.data.BpPreferences;
import com.mirero.base.util.JsonParser;

public class PreferenceAccountStore implements AccountStore {

	private BpAccountModel account = loadAccount();

	@Override
	public BpAccountModel getAccount() {
		// Returns the result of copy() rather than the held instance, which getCachedAccount
		// returns directly.
		return account == null ? null : account.copy();
	}

	private void persist(BpAccountModel account) {
		String accountStr = JsonParser.getInstance().toJson(account);
		BpPreferences.setAccountData(accountStr);
	}

	@Override
	public void saveAccount(BpAccountModel account) {
		// Null is ignored, so the previous account stays in place.
		if (account != null) {
			this.account = account;
			persist(this.account);
		}
	}

	@Override
	public BpAccountModel getCachedAccount() {
		return account;
	}

	public BpAccountModel loadAccount() {
		String accountStr = BpPreferences.getAccountData();
		if (TextUtils.isEmpty(accountStr)) {
			return null;
		}
		return JsonParser.getInstance().fromJson(accountStr, BpAccountModel.class);
	}

	@Override
	public void clearAccount() {
		// loadAccount reads the empty string back as no account.
		account = null;
		BpPreferences.setAccountData("");
	}
}
