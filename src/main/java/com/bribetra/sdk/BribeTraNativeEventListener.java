package com.bribetra.sdk;

import java.util.List;

/**
 * Hears the result of a native ad load, on the main thread.
 */
public interface BribeTraNativeEventListener {
    void onAdLoaded(List<NativeAd> ads);

    /**
     * errorCode is the errorCode of the AdException that ended the load.
     */
    void onLoadError(String errorCode);
}
