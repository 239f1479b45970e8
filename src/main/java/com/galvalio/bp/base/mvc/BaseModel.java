/*
 * Response envelope that adds a typed payload; hasData needs both status 200 and non-null data.
 */
package com.galvalio.bp.base.mvc;

import java.io.Serializable;

@Deprecated
public class BaseModel<T> extends BaseHttpModel implements Serializable {

	private T data;

	public T getData() {
		return data;
	}

	public boolean hasData() {
		return isSuccess() && data != null;
	}
}
