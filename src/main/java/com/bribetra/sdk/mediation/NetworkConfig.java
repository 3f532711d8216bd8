/*
 * Pairs a network's name with the adapter that serves it for one request. Both are fixed at
 * construction and read through plain getters.
 */
package com.bribetra.sdk.mediation;

/**
 * One network taking part in a request.
 */
public class NetworkConfig {
    private final String networkName;
    private final MediationAdapter adapter;

    public NetworkConfig(String networkName, MediationAdapter adapter) {
        this.networkName = networkName;
        this.adapter = adapter;
    }

    public String getNetworkName() {
        return this.networkName;
    }

    public MediationAdapter getAdapter() {
        return this.adapter;
    }
}
