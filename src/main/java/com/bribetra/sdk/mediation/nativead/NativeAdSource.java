package com.bribetra.sdk.mediation.nativead;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bribetra.sdk.NativeAd;
import com.bribetra.sdk.core.ad.tracking.TrackerManager;
import com.bribetra.sdk.error.exception.nativead.NativeAdLinkException;
import com.bribetra.sdk.mediation.NetworkConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The native ads one network served for one request, and the views they are linked to.
 */
public abstract class NativeAdSource {
    private final NetworkConfig config;
    private final TrackerManager trackerManager;
    /**
     * Filled by the subclass's load. getAds returns this list itself, so callers change it in
     * place.
     */
    private final List<InternalNativeAd> ads = new ArrayList<>();
    /**
     * One view per ad; link enforces this.
     */
    private final Map<NativeAd, ViewGroup> linkedViews = new HashMap<>();

    public NativeAdSource(NetworkConfig config, TrackerManager trackerManager) {
        this.config = config;
        this.trackerManager = trackerManager;
    }

    /**
     * Asks the network for up to count ads and adds them to getAds(). Runs off the main thread.
     */
    public abstract void load(Context context, int count) throws Exception;

    public List<InternalNativeAd> getAds() {
        return this.ads;
    }

    public NetworkConfig getConfig() {
        return this.config;
    }

    /**
     * A click on the view counts as a click on the ad. An ad is linked to one view at a time:
     * linking it to another one before an unlink is refused.
     */
    public void link(final NativeAd nativeAd, ViewGroup viewGroup) {
        // Linking again to the same view is allowed and only resets its click listener.
        ViewGroup linked = this.linkedViews.get(nativeAd);
        if (linked != null && linked != viewGroup) {
            throw new NativeAdLinkException();
        }

        this.linkedViews.put(nativeAd, viewGroup);
        viewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NativeAdSource.this.trackerManager.trackClick((InternalNativeAd) nativeAd);
            }
        });
    }

    public void unlink(NativeAd nativeAd) {
        ViewGroup linked = this.linkedViews.remove(nativeAd);
        if (linked != null) {
            // setOnClickListener made the view clickable, so clearing the listener alone would
            // leave it clickable. The next call undoes that.
            linked.setOnClickListener(null);
            linked.setClickable(false);
        }
    }

    /**
     * Called once every ad of this source is destroyed: the source lets go of its ads and views.
     */
    public void release() {
        this.linkedViews.clear();
        this.ads.clear();
    }
}
