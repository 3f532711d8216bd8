package com.bribetra.sdk.core.ad.mediation.descriptor;

import com.bribetra.sdk.mediation.NetworkConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The networks of one request, in the order they are asked.
 */
public class NetworkDescriptor {
    /**
     * The order in which networks are added is the order in which they are asked.
     */
    private final List<NetworkConfig> networks = new ArrayList<>();

    public void add(NetworkConfig config) {
        this.networks.add(config);
    }

    public List<NetworkConfig> getNetworks() {
        // Returns the live list, not a copy, so later adds show up in it.
        return this.networks;
    }
}
