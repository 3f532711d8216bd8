package com.bribetra.sdk.util.check;

import android.os.Build;

import com.bribetra.sdk.error.exception.UnsupportedEnvironmentException;

/**
 * Static checks only. The method throws an AdException instead of returning a flag.
 */
public final class EnvironmentCheck {

    private EnvironmentCheck() {
    }

    /**
     * The SDK relies on API 14 (Ice Cream Sandwich) and refuses to run below it.
     */
    public static void check() {
        if (Build.VERSION.SDK_INT < 14) {
            throw new UnsupportedEnvironmentException();
        }
    }
}
