package com.bribetra.sdk.error.exception;

import android.util.Log;

/**
 * Base of every error the SDK reports. It is unchecked, so it can travel through code that
 * declares nothing; the fixed error code is what the app's listeners receive.
 */
public class AdException extends RuntimeException {
    private static final String TAG = "BribeTra";

    /**
     * A stable code such as NO_FILL, passed unchanged to listeners. The message is only for the
     * log.
     */
    public final String errorCode;

    public AdException(String errorCode, String message) {
        this(errorCode, message, null);
    }

    public AdException(String errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    /**
     * Logs the code with the message, so an error is visible even when no listener is set.
     */
    public void print() {
        // Logged as, for example, "NO_FILL: No network had an ad to serve".
        Log.e(AdException.TAG, this.errorCode + ": " + this.getMessage());
    }
}
