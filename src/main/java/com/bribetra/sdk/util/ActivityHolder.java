package com.bribetra.sdk.util;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Keeps the last activity the app handed in. The reference is weak, so a finished activity can
 * still be collected.
 */
public final class ActivityHolder {
    private static WeakReference<Activity> activity = new WeakReference<>(null);

    private ActivityHolder() {
    }

    public static void update(Activity activity) {
        ActivityHolder.activity = new WeakReference<>(activity);
    }

    /**
     * Returns null before any update, or once the activity has been collected.
     */
    public static Activity get() {
        return ActivityHolder.activity.get();
    }
}
