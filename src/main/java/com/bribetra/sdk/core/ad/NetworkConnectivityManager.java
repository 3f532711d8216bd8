/*
 * Checks device connectivity through the system ConnectivityManager, using the context
 * ContextHolder keeps. That context must be set before isConnected is called, as BannerView.load
 * does first.
 */
package com.bribetra.sdk.core.ad;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bribetra.sdk.core.AdLoader;
import com.bribetra.sdk.model.type.AdType;
import com.bribetra.sdk.util.ContextHolder;

/**
 * Tells whether the device is online before any network is asked for an ad.
 */
public class NetworkConnectivityManager {

    /**
     * The ad type and loader are accepted but not kept.
     */
    public NetworkConnectivityManager(AdType adType, AdLoader adLoader) {
    }

    public boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) ContextHolder.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        // With no active network the info is null, giving false.
        return networkInfo != null && networkInfo.isConnected();
    }
}
