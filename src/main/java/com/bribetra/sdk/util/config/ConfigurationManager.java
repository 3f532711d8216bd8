package com.bribetra.sdk.util.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.bribetra.sdk.NativeAd;
import com.bribetra.sdk.util.ContextHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's settings, read from the app manifest's meta-data the first time they are asked for
 * and kept until a reset.
 */
public class ConfigurationManager {
    /**
     * The networks to ask, in order, comma-separated.
     */
    public static final String NETWORKS = "com.bribetra.sdk.NETWORKS";
    /**
     * The native image types to download before native ads are delivered, comma-separated.
     */
    public static final String PRELOAD = "com.bribetra.sdk.PRELOAD";

    private static ConfigurationManager instance = null;

    private List<String> networks = null;
    private List<NativeAd.Image.Type> preloadedImageTypes = null;

    private ConfigurationManager() {
    }

    /**
     * The lock is taken only while no instance exists; the second check stops two threads that
     * both saw null from each creating one.
     */
    public static ConfigurationManager getInstance() {
        if (ConfigurationManager.instance == null) {
            synchronized (ConfigurationManager.class) {
                if (ConfigurationManager.instance == null) {
                    ConfigurationManager.instance = new ConfigurationManager();
                }
            }
        }

        return ConfigurationManager.instance;
    }

    /**
     * The manifest value of the given meta-data, or null when the app does not set it.
     */
    public static String readMetaData(Context context, String name) throws PackageManager.NameNotFoundException {
        ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        return info.metaData != null ? info.metaData.getString(name) : null;
    }

    /**
     * Read once and kept until reset. An unset or blank value gives an empty list, and that empty
     * list is kept too, so the manifest is not read again.
     */
    public synchronized List<String> getNetworks() throws PackageManager.NameNotFoundException {
        if (this.networks == null) {
            this.networks = ConfigurationManager.split(ConfigurationManager.readMetaData(ContextHolder.get(), ConfigurationManager.NETWORKS));
        }

        return this.networks;
    }

    /**
     * valueOf is case-sensitive and throws on an unknown name. Because the field is set only after
     * the loop, a failed read keeps nothing, and the next call reads the manifest again.
     */
    public synchronized List<NativeAd.Image.Type> getPreloadedImageTypes() throws PackageManager.NameNotFoundException {
        if (this.preloadedImageTypes == null) {
            List<NativeAd.Image.Type> types = new ArrayList<>();
            for (String type : ConfigurationManager.split(ConfigurationManager.readMetaData(ContextHolder.get(), ConfigurationManager.PRELOAD))) {
                types.add(NativeAd.Image.Type.valueOf(type));
            }
            this.preloadedImageTypes = types;
        }

        return this.preloadedImageTypes;
    }

    /**
     * Forgets the settings, so the next read takes them from the manifest again.
     */
    public synchronized void reset() {
        this.networks = null;
        this.preloadedImageTypes = null;
    }

    /**
     * Items are trimmed and blank ones dropped, so " a, ,b " gives [a, b]. Null gives an empty
     * list, never null.
     */
    private static List<String> split(String value) {
        List<String> result = new ArrayList<>();
        if (value != null) {
            for (String item : value.split(",")) {
                if (!item.trim().isEmpty()) {
                    result.add(item.trim());
                }
            }
        }

        return result;
    }
}
