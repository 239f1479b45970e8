package com.mirero.crashsdk.pub;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The host app's identity sent with every crash and ANR report (CrashConfigure.getAppBaseInfo).
 * buildType "debug" marks dumps that are deleted unsent unless the configure is in debug mode.
 */
public class AppBaseInfo implements Parcelable {

	public static final Parcelable.Creator CREATOR = new AppBaseInfoCreator();

	public String appId;
	public String imei;
	public String deviceId;
	public String userId;
	public String channel;
	public String pluginCode;
	public String buildType;

	public AppBaseInfo() {
	}

	public AppBaseInfo(Parcel source) {
		appId = source.readString();
		imei = source.readString();
		deviceId = source.readString();
		userId = source.readString();
		channel = source.readString();
		pluginCode = source.readString();
		buildType = source.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(appId);
		dest.writeString(imei);
		dest.writeString(deviceId);
		dest.writeString(userId);
		dest.writeString(channel);
		dest.writeString(pluginCode);
		dest.writeString(buildType);
	}
}
