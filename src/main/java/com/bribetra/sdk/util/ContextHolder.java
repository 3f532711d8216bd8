package com.bribetra.sdk.util;

import android.content.Context;

/**
 * Keeps the application context, never an activity, so holding it leaks nothing.
 */
public final class ContextHolder {
    private static Context context = null;

    private ContextHolder() {
    }

    /**
     * A null context is ignored, so a call that lacks one keeps the context of an earlier call.
     */
    public static void init(Context context) {
        if (context != null) {
            ContextHolder.context = context.getApplicationContext();
        }
    }

    /**
     * Null until init has received a non-null context.
     */
    public static Context get() {
        return ContextHolder.context;
    }
}
