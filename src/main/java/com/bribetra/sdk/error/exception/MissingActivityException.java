/*
 * Error MISSING_ACTIVITY; the message names the method that needed an activity.
 */
package com.bribetra.sdk.error.exception;

public class MissingActivityException extends AdException {
    public MissingActivityException(String method) {
        super("MISSING_ACTIVITY", "An activity is required by " + method);
    }
}
