/*
 * Receives a banner's visibility changes and its playing state as booleans.
 */
package com.bribetra.sdk.core.format.banner;

public interface BannerVisibilityListener {
    void onPlayingChanged(boolean playing);

    void onBannerVisibilityChanged(boolean bannerVisible);
}
