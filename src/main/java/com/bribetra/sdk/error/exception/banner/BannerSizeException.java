/*
 * Error BANNER_SIZE. The message puts the requested banner size beside the view's measured width
 * and height in pixels, so the mismatch can be read off.
 */
package com.bribetra.sdk.error.exception.banner;

import com.bribetra.sdk.BannerView;
import com.bribetra.sdk.error.exception.AdException;
import com.bribetra.sdk.model.ad.BannerSize;

public class BannerSizeException extends AdException {
    public BannerSizeException(BannerView bannerView, BannerSize bannerSize) {
        super("BANNER_SIZE", "The banner " + bannerSize + " does not fit its BannerView (" + bannerView.getMeasuredWidth() + "x" + bannerView.getMeasuredHeight() + " px)");
    }
}
