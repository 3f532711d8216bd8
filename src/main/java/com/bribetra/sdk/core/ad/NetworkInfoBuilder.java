package com.bribetra.sdk.core.ad;

import com.bribetra.sdk.core.AdLoader;
import com.bribetra.sdk.core.ad.mediation.descriptor.NetworkDescriptor;
import com.bribetra.sdk.error.exception.NoConnectionException;
import com.bribetra.sdk.mediation.MediationAdapter;
import com.bribetra.sdk.mediation.NetworkConfig;
import com.bribetra.sdk.model.type.AdType;
import com.bribetra.sdk.util.RuntimeState;
import com.bribetra.sdk.util.config.ConfigurationManager;

/**
 * Decides which networks a request asks: the configured ones, in order, that have an adapter
 * and did not fail to initialize.
 */
public class NetworkInfoBuilder {
    private final NetworkConnectivityManager networkConnectivityManager;
    private final AdRegistry adRegistry;

    /**
     * adType and adLoader are not kept, so the result does not depend on them.
     */
    public NetworkInfoBuilder(AdType adType, AdLoader adLoader, NetworkConnectivityManager networkConnectivityManager, AdRegistry adRegistry) {
        this.networkConnectivityManager = networkConnectivityManager;
        this.adRegistry = adRegistry;
    }

    /**
     * Offline, no network could answer, so the request fails at once.
     */
    public void build(NetworkDescriptor descriptor) throws Exception {
        // Checked before any network is listed, so an offline request leaves the descriptor
        // untouched.
        if (!this.networkConnectivityManager.isConnected()) {
            throw new NoConnectionException();
        }

        // The configured order is the order in which the networks are asked.
        for (String networkName : ConfigurationManager.getInstance().getNetworks()) {
            MediationAdapter adapter = this.adRegistry.get(networkName);
            // A failed network stays out until RuntimeState is reset. A name listed twice in the
            // configuration is added twice.
            if (adapter != null && !RuntimeState.hasFailed(networkName)) {
                descriptor.add(new NetworkConfig(networkName, adapter));
            }
        }
    }
}
