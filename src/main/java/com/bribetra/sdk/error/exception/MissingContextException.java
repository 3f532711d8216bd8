/*
 * Error MISSING_CONTEXT; the message names the method that needed a context.
 */
package com.bribetra.sdk.error.exception;

public class MissingContextException extends AdException {
    public MissingContextException(String method) {
        super("MISSING_CONTEXT", "A context is required by " + method);
    }
}
