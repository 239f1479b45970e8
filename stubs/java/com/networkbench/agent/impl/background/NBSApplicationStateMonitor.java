/*
 * Stand-in for Tingyun APM's com.networkbench.agent.impl.background.NBSApplicationStateMonitor (the
 * Tingyun SDK is not served). Plain stand-in: only the members the app calls; it keeps a count of
 * started screens and reports nothing.
 */
package com.networkbench.agent.impl.background;

public class NBSApplicationStateMonitor {

    private static final NBSApplicationStateMonitor INSTANCE = new NBSApplicationStateMonitor();

    private int started;

    public static NBSApplicationStateMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void activityStarted(String name) {
        started++;
    }

    public synchronized void activityStopped(String name) {
        if (started > 0) {
            started--;
        }
    }
}
