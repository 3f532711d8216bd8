package com.bribetra.sdk;

/**
 * Hears what happens to a BannerView's ad, on the main thread.
 */
public interface BribeTraBannerEventListener {
    /**
     * Called once the banner's view has been added to the BannerView.
     */
    void onAdShown(BannerView bannerView);

    void onError(BannerView bannerView, String errorCode);
}
