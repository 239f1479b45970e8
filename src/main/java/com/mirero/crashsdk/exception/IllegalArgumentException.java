/*
 * Checked exception that openConnection in CrashNetUtil throws when the post URL is empty.
 */
package com.mirero.crashsdk.exception;

/**
 * 异常
 * 当传入的参数参数非法时抛出异常
 */
public class IllegalArgumentException extends Exception {
    public IllegalArgumentException() {
    }

    public IllegalArgumentException(String detailMessage) {
        super(detailMessage);
    }

}
