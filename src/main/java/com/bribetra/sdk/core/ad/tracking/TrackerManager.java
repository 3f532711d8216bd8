/*
 * Tracks native ad clicks through one shared instance: a click opens the ad's click URL as a view
 * intent in a new task.
 */
package com.bribetra.sdk.core.ad.tracking;

import android.content.Intent;
import android.net.Uri;

import com.bribetra.sdk.mediation.nativead.InternalNativeAd;
import com.bribetra.sdk.util.ContextHolder;

public class TrackerManager {
    private static TrackerManager instance = null;

    private TrackerManager() {
    }

    public static TrackerManager getInstance() {
        if (TrackerManager.instance == null) {
            synchronized (TrackerManager.class) {
                if (TrackerManager.instance == null) {
                    TrackerManager.instance = new TrackerManager();
                }
            }
        }

        return TrackerManager.instance;
    }

    /**
     * Opening the click URL counts the click at the network, which then leads to the advertiser.
     */
    public void trackClick(InternalNativeAd nativeAd) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(nativeAd.getClickUrl()));
        // Required because ContextHolder keeps the application context, and starting an activity
        // from a non-activity context needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ContextHolder.get().startActivity(intent);
    }
}
