package com.bribetra.sdk.util.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

/**
 * Tells whether the app changed since the SDK last settled its configuration. The app's install
 * or update time is compared with the one stored by the last markUpToDate, so a first run and an
 * app update both count as a change.
 */
public final class ConfigurationState {
    private static final String PREFERENCES = "com.bribetra.sdk.configuration";
    private static final String LAST_UPDATE_TIME = "lastUpdateTime";

    private static SharedPreferences preferences = null;
    private static long lastUpdateTime = 0;
    /**
     * Before init, 0 differs from -1. -1 is also the stored value until the first markUpToDate, so
     * a first run always counts as a change.
     */
    private static long storedUpdateTime = -1;

    private ConfigurationState() {
    }

    public static synchronized void init(Context context) throws PackageManager.NameNotFoundException {
        ConfigurationState.lastUpdateTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime;
        ConfigurationState.preferences = context.getSharedPreferences(ConfigurationState.PREFERENCES, Context.MODE_PRIVATE);
        ConfigurationState.storedUpdateTime = ConfigurationState.preferences.getLong(ConfigurationState.LAST_UPDATE_TIME, -1);
    }

    public static synchronized boolean hasChanged() {
        return ConfigurationState.lastUpdateTime != ConfigurationState.storedUpdateTime;
    }

    /**
     * Requires init first, since preferences stays null until then.
     */
    public static synchronized void markUpToDate() {
        // apply writes in the background. The field below is updated at once, so hasChanged is
        // false right away.
        ConfigurationState.preferences.edit().putLong(ConfigurationState.LAST_UPDATE_TIME, ConfigurationState.lastUpdateTime).apply();
        ConfigurationState.storedUpdateTime = ConfigurationState.lastUpdateTime;
    }
}
