package com.bribetra.sdk.banner.show;

/**
 * The BannerView as its show manager drives it.
 */
public interface BannerListener {

    /**
     * Sets the visibility the app asked for, or with forced the one the SDK imposes; a null
     * forced visibility gives the view back to the app's.
     */
    void setVisibility(Integer visibility, boolean forced);
}
