/*
 * Stand-in for Tingyun APM's com.networkbench.agent.impl.instrumentation.NBSEventTrace (the Tingyun
 * SDK is not served). Plain stand-in: the click trace records nothing.
 */
package com.networkbench.agent.impl.instrumentation;

import android.view.View;

public class NBSEventTrace {

    public static void onClickEvent(View view) {
    }
}
