package com.bribetra.sdk.core.ad.nativead;

import com.bribetra.sdk.BribeTraNativeEventListener;
import com.bribetra.sdk.error.exception.AdException;

/**
 * Delivers a load error's code to the listener the dispatcher held when the error was reported,
 * even if it is detached before this runs on the main thread.
 */
public final class LoadErrorRunnable implements Runnable {
    final BribeTraNativeEventListener listener;
    final AdException adException;

    public LoadErrorRunnable(NativeAdEventDispatcher dispatcher, AdException adException) {
        // Read now, not in run, so detaching the listener afterwards does not stop this delivery.
        this.listener = dispatcher.listener;
        this.adException = adException;
    }

    @Override
    public final void run() {
        // Only the code reaches the app, never the exception itself.
        listener.onLoadError(adException.errorCode);
    }
}
