/*
 * Fixed error with code NOT_READY, for when nothing is ready to show.
 */
package com.bribetra.sdk.error.exception;

public class NotReadyException extends AdException {
    public NotReadyException() {
        super("NOT_READY", "No ad is ready to be shown");
    }
}
