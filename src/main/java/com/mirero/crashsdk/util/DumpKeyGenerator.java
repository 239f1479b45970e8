package com.mirero.crashsdk.util;

import com.mirero.base.util.Md5Utils;

/**
 * The crash signature: the same exception type thrown from the same frames gives the same key, so
 * the server can group reports.
 */
public class DumpKeyGenerator {

    private static final int FRAME_COUNT = 10;

    /**
     * MD5 (hex) of the throwable's class name and the class and method of its top frames. Line
     * numbers are left out, so the key survives unrelated edits.
     */
    public static String generateDumpKey(Throwable th, StackTraceElement[] stackTraceElements) throws Exception {
        StringBuilder sb = new StringBuilder(th.getClass().getName());
        int count = Math.min(FRAME_COUNT, stackTraceElements.length);
        for (int i = 0; i < count; i++) {
            StackTraceElement element = stackTraceElements[i];
            sb.append('|').append(element.getClassName()).append('.').append(element.getMethodName());
        }
        return Md5Utils.md5(sb.toString());
    }
}
