package com.bribetra.sdk.core.ad;

import com.bribetra.sdk.mediation.MediationAdapter;

import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;

/**
 * The network adapters on the classpath, found once through ServiceLoader and kept by network
 * name.
 */
public class AdRegistry {
    private static AdRegistry instance = null;

    private final Map<String, MediationAdapter> adapters = new HashMap<>();

    private AdRegistry() {
        // Runs once per process. If two adapters report the same network name, the one found later
        // replaces the earlier one.
        for (MediationAdapter adapter : ServiceLoader.load(MediationAdapter.class, MediationAdapter.class.getClassLoader())) {
            this.adapters.put(adapter.getNetworkName(), adapter);
        }
    }

    public static AdRegistry getInstance() {
        if (AdRegistry.instance == null) {
            synchronized (AdRegistry.class) {
                if (AdRegistry.instance == null) {
                    AdRegistry.instance = new AdRegistry();
                }
            }
        }

        return AdRegistry.instance;
    }

    /**
     * Null when no adapter of that network is on the classpath.
     */
    public MediationAdapter get(String networkName) {
        return this.adapters.get(networkName);
    }
}
