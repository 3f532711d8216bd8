package com.bribetra.sdk.banner.show;

/**
 * Lets the show manager report back to the BannerView that created it.
 */
public interface BannerCallback {

    /**
     * The banner's view was added to the BannerView.
     */
    void onShown();
}
