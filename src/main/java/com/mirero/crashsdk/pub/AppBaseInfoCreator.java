/*
 * Builds AppBaseInfo objects from a Parcel for Android's Parcelable machinery; the raw-typed
 * createFromParcel and newArray simply delegate to the typed helpers.
 */
package com.mirero.crashsdk.pub;

import android.os.Parcel;
import android.os.Parcelable;

final class AppBaseInfoCreator implements Parcelable.Creator {

	public AppBaseInfo createAppBaseInfo(Parcel source) {
		return new AppBaseInfo(source);
	}

	/**
	 * The new array's slots start out null for the framework to fill.
	 */
	public AppBaseInfo[] createAppBaseInfoArray(int size) {
		return new AppBaseInfo[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return createAppBaseInfo(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createAppBaseInfoArray(size);
	}

}
