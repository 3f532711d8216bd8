/*
 * Fixed error with code NO_CONNECTION and a fixed message.
 */
package com.bribetra.sdk.error.exception;

public class NoConnectionException extends AdException {
    public NoConnectionException() {
        super("NO_CONNECTION", "No network connection");
    }
}
