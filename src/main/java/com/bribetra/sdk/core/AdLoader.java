package com.bribetra.sdk.core;

import android.content.Context;

import com.bribetra.sdk.core.ad.AdRegistry;
import com.bribetra.sdk.error.exception.NotInitializedException;
import com.bribetra.sdk.mediation.MediationAdapter;
import com.bribetra.sdk.util.ErrorLogger;
import com.bribetra.sdk.util.RuntimeState;
import com.bribetra.sdk.util.config.ConfigurationManager;

import java.util.HashSet;
import java.util.Set;

/**
 * Starts the SDK: the first load or fetch marks it initialized and initializes the adapter of
 * each configured network once.
 */
public class AdLoader {
    private static AdLoader instance = null;
    /**
     * Set by the first initialize and never cleared here. reset leaves it true.
     */
    private static boolean initialized = false;

    /**
     * The networks whose adapter was initialized since the last reset.
     */
    private final Set<String> initializedNetworks = new HashSet<>();

    private AdLoader() {
    }

    public static AdLoader getInstance() {
        if (AdLoader.instance == null) {
            synchronized (AdLoader.class) {
                if (AdLoader.instance == null) {
                    AdLoader.instance = new AdLoader();
                }
            }
        }

        return AdLoader.instance;
    }

    /**
     * A network whose adapter throws here is marked in RuntimeState and left out of requests.
     */
    public static void initialize(Context context) throws Exception {
        // Set first, so checkInitialized passes even if reading the configuration below throws.
        AdLoader.initialized = true;

        AdLoader loader = AdLoader.getInstance();
        for (String networkName : ConfigurationManager.getInstance().getNetworks()) {
            MediationAdapter adapter = AdRegistry.getInstance().get(networkName);
            synchronized (loader) {
                // add returns false for a name already present, so each network is initialized at
                // most once until reset. The lock covers only the set, not the adapter's
                // initialize.
                if (adapter == null || !loader.initializedNetworks.add(networkName)) {
                    continue;
                }
            }

            try {
                // The application context, so the adapter does not keep an activity alive.
                adapter.initialize(context.getApplicationContext());
            } catch (Throwable e) {
                ErrorLogger.error("AdLoader.initialize " + networkName, e);
                // The network stays in initializedNetworks, so it is not retried until a reset.
                // RuntimeState keeps it out of requests until then.
                RuntimeState.addFailedNetwork(networkName);
            }
        }
    }

    public static void checkInitialized(Context context) {
        // Throws unless initialize has run at least once in this process.
        if (!AdLoader.initialized) {
            throw new NotInitializedException();
        }
    }

    /**
     * Makes the next initialize initialize the networks again. The SDK stays initialized.
     */
    public synchronized void reset() {
        this.initializedNetworks.clear();
    }
}
