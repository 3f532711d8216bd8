package com.bribetra.sdk.util;

import android.util.Log;

/**
 * Writes the SDK's own traces to the Android log.
 */
public final class ErrorLogger {
    private static final String TAG = "BribeTra";

    private ErrorLogger() {
    }

    public static void debug(String message) {
        Log.d(ErrorLogger.TAG, message);
    }

    /**
     * The place is the log message, for example "ResourceCache.download" followed by the url.
     */
    public static void error(String place, Throwable throwable) {
        Log.e(ErrorLogger.TAG, place, throwable);
    }
}
