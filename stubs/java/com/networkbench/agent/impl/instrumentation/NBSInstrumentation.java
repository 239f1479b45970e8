/*
 * Stand-in for Tingyun APM's com.networkbench.agent.impl.instrumentation.NBSInstrumentation (the
 * Tingyun SDK is not served). It hands the connection on unwrapped.
 */
package com.networkbench.agent.impl.instrumentation;

import java.net.URLConnection;

public class NBSInstrumentation {

    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
