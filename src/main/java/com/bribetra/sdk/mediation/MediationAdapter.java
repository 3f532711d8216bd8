package com.bribetra.sdk.mediation;

import android.content.Context;

import com.bribetra.sdk.core.ad.tracking.TrackerManager;
import com.bribetra.sdk.core.format.banner.BannerAdapter;
import com.bribetra.sdk.core.format.rewarded.RewardedAdapter;
import com.bribetra.sdk.mediation.nativead.NativeAdSource;
import com.bribetra.sdk.model.ad.BannerSize;

/**
 * The SDK's side of one ad network. Adapters are found through ServiceLoader; each create method
 * returns null for a format the network does not serve.
 */
public interface MediationAdapter {
    String getNetworkName();

    void initialize(Context context);

    /**
     * The source receives the tracker so that a click on a linked view can be counted.
     */
    NativeAdSource createNativeAdSource(NetworkConfig config, TrackerManager trackerManager);

    RewardedAdapter createRewardedAdapter();

    /**
     * Returns null when the network serves no banners.
     */
    BannerAdapter createBannerAdapter(BannerSize bannerSize);
}
