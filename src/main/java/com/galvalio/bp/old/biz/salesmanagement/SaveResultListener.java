/*
 * Finishes the host activity once a save or submit request succeeds, ignoring the response body.
 * actionType "0" means a save, with a save toast and RESULT_SAVE; any other value, including null
 * or empty, is treated as a submit with RESULT_SUBMIT.
 */
package com.galvalio.bp.old.biz.salesmanagement;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.Response;
import com.galvalio.bp.AppConstants;
import com.galvalio.bp.old.AppUtils;

class SaveResultListener implements Response.Listener{
	
	final GoodsRefuseDetailFragment owner;
	
	SaveResultListener(GoodsRefuseDetailFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onResponse(Object o) {
		Intent data = new Intent();
		if (!TextUtils.isEmpty(owner.actionType) && owner.actionType.equals("0")) {
			AppUtils.showToast(owner.getHostActivity().
					getApplicationContext(), "保存成功");
			data.putExtra(AppConstants.EXTRA_RESULT_TYPE, AppConstants.RESULT_SAVE);
		} else {
			AppUtils.showToast(owner.getHostActivity().
					getApplicationContext(), "提交成功");
			data.putExtra(AppConstants.EXTRA_RESULT_TYPE, AppConstants.RESULT_SUBMIT);
		}
		owner.getHostActivity().setResult(Activity.RESULT_OK, data);
		owner.getHostActivity().finish();			
	}
}
