/*
 * Fixed error NO_FILL, for a request that no network filled.
 */
package com.bribetra.sdk.error.exception;

public class NoFillException extends AdException {
    public NoFillException() {
        super("NO_FILL", "No network had an ad to serve");
    }
}
