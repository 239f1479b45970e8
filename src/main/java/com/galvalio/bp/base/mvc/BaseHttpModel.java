/*
 * Common response envelope with a status code and an error text that the server may send under
 * either message or msg; status 200 counts as success.
 */
package com.galvalio.bp.base.mvc;

import android.text.TextUtils;

import java.io.Serializable;

public class BaseHttpModel implements Serializable {

	private int status;
	
	private String message;
	
	private String msg;

	public int getStatus() {
		return status;
	}

	public String getErrorMessage() {
		// message wins when both are present; if both are empty the result is null.
		if (!TextUtils.isEmpty(message)) {
			return message;
		} else {
			return !TextUtils.isEmpty(msg) ? msg : null;
		}

	}

	/**
	 * 判断后台是否成功响应请求
	 */
	public boolean isSuccess() {
		return status == 200;
	}

}
