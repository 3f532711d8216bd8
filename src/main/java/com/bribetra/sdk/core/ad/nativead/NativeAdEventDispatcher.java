package com.bribetra.sdk.core.ad.nativead;

import com.bribetra.sdk.BribeTraNativeEventListener;
import com.bribetra.sdk.error.exception.AdException;

/**
 * Carries a load's result from its handler to the loader, for as long as the app's listener is
 * attached. AdsLoadedRunnable and LoadErrorRunnable reach the listener itself.
 */
public class NativeAdEventDispatcher {
    /**
     * Public so that the runnables can read it. It is null once detached.
     */
    public BribeTraNativeEventListener listener;

    private final Callback callback;

    public NativeAdEventDispatcher(BribeTraNativeEventListener listener, Callback callback) {
        this.listener = listener;
        this.callback = callback;
    }

    /**
     * Once detached, the dispatcher relays nothing more.
     */
    public synchronized BribeTraNativeEventListener detachListener() {
        // Returns the listener that was attached, so the caller can still deliver one last result
        // to it.
        BribeTraNativeEventListener detached = this.listener;
        this.listener = null;

        return detached;
    }

    public synchronized boolean isActive() {
        return this.listener != null;
    }

    public void onAdsLoaded() {
        // Read once, so a detach between the check and the call cannot null it mid-use. Because
        // there is no lock, a detach that comes right after still lets this result through.
        BribeTraNativeEventListener current = this.listener;
        if (current != null) {
            this.callback.checkAdLoaded(current);
        }
    }

    public void onLoadFailed(AdException adException) {
        BribeTraNativeEventListener current = this.listener;
        if (current != null) {
            this.callback.onLoadFailed(current, adException);
        }
    }

    public interface Callback {
        void checkAdLoaded(BribeTraNativeEventListener eventListener);

        void onLoadFailed(BribeTraNativeEventListener eventListener, AdException adException);
    }
}
