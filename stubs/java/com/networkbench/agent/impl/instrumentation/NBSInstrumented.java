/*
 * Stand-in for Tingyun APM's com.networkbench.agent.impl.instrumentation.NBSInstrumented (the Tingyun
 * SDK is not served): the marker annotation its bytecode rewriting puts on instrumented classes.
 */
package com.networkbench.agent.impl.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface NBSInstrumented {
}
