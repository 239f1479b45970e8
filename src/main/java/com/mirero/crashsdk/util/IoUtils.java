package com.mirero.crashsdk.util;

import java.io.Closeable;

public class IoUtils {

    /**
     * Closes the stream, if any, and ignores any failure.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
