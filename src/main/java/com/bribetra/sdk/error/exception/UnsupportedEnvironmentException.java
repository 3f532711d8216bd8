/*
 * Fixed error UNSUPPORTED_ENVIRONMENT, thrown by EnvironmentCheck below API level 14.
 */
package com.bribetra.sdk.error.exception;

public class UnsupportedEnvironmentException extends AdException {
    public UnsupportedEnvironmentException() {
        super("UNSUPPORTED_ENVIRONMENT", "Android API 14 or newer is required");
    }
}
