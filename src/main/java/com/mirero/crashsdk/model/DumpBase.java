/*
 * Abstract base that lets crash and ANR dump holders share one getDump accessor.
 */
package com.mirero.crashsdk.model;

public abstract class DumpBase {

    /**
     * @return Dump
     */
    public abstract String getDump();
}
