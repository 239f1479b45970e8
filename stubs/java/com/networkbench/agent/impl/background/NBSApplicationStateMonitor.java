/*
 * Stand-in for Tingyun APM's com.networkbench.agent.impl.background.NBSApplicationStateMonitor (the
 * Tingyun SDK is not served). Plain stand-in: only the members the app calls; it reports nothing.
 */
package com.networkbench.agent.impl.background;

public class NBSApplicationStateMonitor {

    private static final NBSApplicationStateMonitor INSTANCE = new NBSApplicationStateMonitor();

    public static NBSApplicationStateMonitor getInstance() {
        return INSTANCE;
    }

    public void activityStarted(String name) {
    }

    public void activityStopped(String name) {
    }
}
