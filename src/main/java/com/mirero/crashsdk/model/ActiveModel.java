/*
 * Serializable record of one activation: the activation time, kept as a string in whatever format
 * the caller chose, and a flag for the first launch, which defaults to false.
 */
package com.mirero.crashsdk.model;

import java.io.Serializable;

public class ActiveModel implements Serializable{

    private static final long serialVersionUID = -2901469495304704131L;

    private String mActiveTime;
    private boolean mFirstLaunch;

    public String getActiveTime() {
        return mActiveTime;
    }

    public void setActiveTime(String activeTime) {
        mActiveTime = activeTime;
    }

    public void setFirstLaunch(boolean firstLaunch) {
        mFirstLaunch = firstLaunch;
    }

    public boolean isFirstLaunch() {
        return mFirstLaunch;
    }
}
