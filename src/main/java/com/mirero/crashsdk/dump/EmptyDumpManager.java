/*
 * Dump manager that reports itself available and has no dump files, so an upload finds nothing to
 * send.
 */
package com.mirero.crashsdk.dump;

import java.io.File;

/**
 * 不处理任何dump文件的空实现。
 */
public class EmptyDumpManager extends DumpManager {
    public boolean isAvailable() {
        return true;
    }

    @Override
    protected File[] getDumpFiles() {
        return null;
    }
}
