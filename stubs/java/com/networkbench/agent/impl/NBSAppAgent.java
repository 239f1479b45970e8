/*
 * Stand-in for Tingyun APM's com.networkbench.agent.impl.NBSAppAgent (the Tingyun SDK is not served).
 * Plain stand-in: only the members the app calls; nothing is measured or sent.
 */
package com.networkbench.agent.impl;

import android.content.Context;

public class NBSAppAgent {

    private NBSAppAgent() {
    }

    public static NBSAppAgent setLicenseKey(String key) {
        return new NBSAppAgent();
    }

    public NBSAppAgent withLocationServiceEnabled(boolean enabled) {
        return this;
    }

    public void start(Context context) {
        // The real agent starts its monitoring here; the stand-in has nothing to start.
    }
}
