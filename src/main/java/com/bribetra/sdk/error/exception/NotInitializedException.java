/*
 * Fixed error NOT_INITIALIZED, telling the app to fetch or load first.
 */
package com.bribetra.sdk.error.exception;

public class NotInitializedException extends AdException {
    public NotInitializedException() {
        super("NOT_INITIALIZED", "The SDK is not initialized: fetch or load first");
    }
}
