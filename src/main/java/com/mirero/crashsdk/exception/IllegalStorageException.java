/*
 * Checked exception that only carries an optional detail message; callers must declare or catch
 * it.
 */
package com.mirero.crashsdk.exception;

public class IllegalStorageException extends Exception{
    public IllegalStorageException() {
    }

    public IllegalStorageException(String detailMessage) {
        super(detailMessage);
    }
}
