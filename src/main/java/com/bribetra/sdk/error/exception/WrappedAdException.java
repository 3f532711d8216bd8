/*
 * Turns any throwable into an INTERNAL_ERROR and keeps it as the cause.
 */
package com.bribetra.sdk.error.exception;

public class WrappedAdException extends AdException {
    public WrappedAdException(Throwable cause) {
        super("INTERNAL_ERROR", "Unexpected error: " + cause, cause);
    }
}
