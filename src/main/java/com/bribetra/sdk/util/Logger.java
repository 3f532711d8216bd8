package com.bribetra.sdk.util;

import android.util.Log;

import com.bribetra.sdk.model.type.AdType;

/**
 * Reports an unexpected error, one the SDK did not raise itself, with the place it was caught and
 * the ad type it happened for.
 */
public final class Logger {
    private static final String TAG = "BribeTra";

    private Logger() {
    }

    public static void report(String place, AdType adType, Throwable throwable) {
        // For example, "Unexpected error in load (BANNER)". Without an ad type the parentheses are
        // left out.
        Log.e(Logger.TAG, "Unexpected error in " + place + (adType != null ? " (" + adType + ")" : ""), throwable);
    }

    public static void report(String place, Throwable throwable) {
        Logger.report(place, null, throwable);
    }
}
