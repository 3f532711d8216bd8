package com.bribetra.sdk.core.ad.nativead;

import com.bribetra.sdk.BribeTraNativeEventListener;
import com.bribetra.sdk.NativeAd;
import com.bribetra.sdk.mediation.nativead.InternalNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Delivers loaded ads to the listener the dispatcher held when the delivery was made, even if it
 * is detached before this runs on the main thread.
 */
public final class AdsLoadedRunnable implements Runnable {
    final BribeTraNativeEventListener listener;
    final List<InternalNativeAd> ads;

    public AdsLoadedRunnable(NativeAdEventDispatcher dispatcher, List<InternalNativeAd> ads) {
        // Read now, not in run, so detaching the listener afterwards does not stop this delivery.
        this.listener = dispatcher.listener;
        this.ads = ads;
    }

    @Override
    public final void run() {
        // A fresh list typed to the public interface. The app may change it without touching ads.
        listener.onAdLoaded(new ArrayList<NativeAd>(ads));
    }
}
