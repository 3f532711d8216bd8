/*
 * Carries one banner's state for its BannerView. Visibility changes go to an optional listener,
 * and errors go to the view's event listener as an error code.
 */
package com.bribetra.sdk.core.format.banner;

import com.bribetra.sdk.BannerView;
import com.bribetra.sdk.BribeTraBannerEventListener;
import com.bribetra.sdk.error.exception.AdException;

/**
 * The life of one banner in its BannerView.
 */
public class BannerSession {
    private final BannerView bannerView;
    private BannerVisibilityListener visibilityListener = null;
    private boolean bannerVisible = false;

    public BannerSession(BannerView bannerView) {
        this.bannerView = bannerView;
    }

    public void setVisibilityListener(BannerVisibilityListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    /**
     * The listener hears every call, even one that repeats the current value.
     */
    public void setBannerVisible(boolean bannerVisible) {
        this.bannerVisible = bannerVisible;
        if (this.visibilityListener != null) {
            this.visibilityListener.onBannerVisibilityChanged(bannerVisible);
        }
    }

    /**
     * Does nothing when the app set no event listener on the view. Only the exception's code
     * reaches the app, not its message.
     */
    public void onError(AdException adException) {
        BribeTraBannerEventListener listener = this.bannerView.getEventListener();
        if (listener != null) {
            listener.onError(this.bannerView, adException.errorCode);
        }
    }
}
