/*
 * Holds one app-wide rewarded listener and relays reward and error events to it through
 * ThreadUtil.runForListener.
 */
package com.bribetra.sdk.core.ad.rewarded;

import com.bribetra.sdk.BribeTraRewardedEventListener;
import com.bribetra.sdk.error.exception.AdException;
import com.bribetra.sdk.util.ThreadUtil;

/**
 * Tells the app's rewarded listener, on the main thread, of the reward and of errors.
 */
public class RewardedEventNotifier {
    private static RewardedEventNotifier instance = null;

    /**
     * Replaced by each setListener call, so only the last listener set hears events.
     */
    private BribeTraRewardedEventListener listener = null;

    private RewardedEventNotifier() {
    }

    public static RewardedEventNotifier getInstance() {
        if (RewardedEventNotifier.instance == null) {
            synchronized (RewardedEventNotifier.class) {
                if (RewardedEventNotifier.instance == null) {
                    RewardedEventNotifier.instance = new RewardedEventNotifier();
                }
            }
        }

        return RewardedEventNotifier.instance;
    }

    public void setListener(BribeTraRewardedEventListener listener) {
        this.listener = listener;
    }

    public void notifyError(final AdException adException) {
        // Read once, so the runnable calls the listener set at notify time even if setListener
        // changes it before the runnable runs.
        final BribeTraRewardedEventListener current = this.listener;
        ThreadUtil.runForListener(current, new Runnable() {
            @Override
            public void run() {
                // Only the exception's code reaches the app.
                current.onError(adException.errorCode);
            }
        });
    }

    public void notifyRewarded() {
        final BribeTraRewardedEventListener current = this.listener;
        ThreadUtil.runForListener(current, new Runnable() {
            @Override
            public void run() {
                current.onAdRewarded();
            }
        });
    }
}
