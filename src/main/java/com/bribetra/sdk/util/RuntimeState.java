package com.bribetra.sdk.util;

import java.util.HashSet;
import java.util.Set;

/**
 * What the SDK learned while running: the networks whose adapter failed to initialize. They are
 * left out of every request until a reset.
 */
public final class RuntimeState {
    /**
     * Guarded by the class lock of the methods below, since a plain HashSet is not thread-safe on
     * its own.
     */
    private static final Set<String> failedNetworks = new HashSet<>();

    private RuntimeState() {
    }

    public static synchronized void addFailedNetwork(String networkName) {
        RuntimeState.failedNetworks.add(networkName);
    }

    public static synchronized boolean hasFailed(String networkName) {
        return RuntimeState.failedNetworks.contains(networkName);
    }

    public static synchronized void reset() {
        RuntimeState.failedNetworks.clear();
    }
}
