/*
 * Stand-in for Tingyun APM's com.networkbench.agent.impl.api.v2.TraceFieldInterface (the Tingyun SDK
 * is not served). The real agent's bytecode rewriting adds its members; the app declares no member.
 */
package com.networkbench.agent.impl.api.v2;

public interface TraceFieldInterface {
}
