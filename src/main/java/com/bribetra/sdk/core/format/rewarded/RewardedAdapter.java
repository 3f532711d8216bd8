package com.bribetra.sdk.core.format.rewarded;

import android.app.Activity;
import android.content.Context;

/**
 * A rewarded ad of one network. The network reports the reward through RewardedEventNotifier.
 */
public abstract class RewardedAdapter {

    /**
     * Returns once an ad is ready to be shown, or throws when the network has none. Runs off the
     * main thread.
     */
    public abstract void load(Context context) throws Exception;

    /**
     * Shows the ad that load prepared, inside the given activity.
     */
    public abstract void show(Activity activity);
}
