package com.bribetra.sdk;

/**
 * Hears what happens to a shown rewarded ad, on the main thread.
 */
public interface BribeTraRewardedEventListener {
    void onAdRewarded();

    /**
     * errorCode is taken from the AdException passed to the notifier.
     */
    void onError(String errorCode);
}
