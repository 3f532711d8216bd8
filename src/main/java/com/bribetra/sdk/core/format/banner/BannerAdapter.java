package com.bribetra.sdk.core.format.banner;

import android.content.Context;
import android.view.View;

import com.bribetra.sdk.model.ad.AdSize;

/**
 * A banner of one network, made for the size the app asked for.
 */
public abstract class BannerAdapter {
    /**
     * Set once the banner's view is shown in its BannerView.
     */
    public boolean shown = false;

    /**
     * Returns once a banner is ready, or throws when the network has none. Runs off the main
     * thread.
     */
    public abstract void load(Context context) throws Exception;

    /**
     * The view the BannerView shows; showing it sets shown.
     */
    public abstract View getView();

    /**
     * The size the network actually served, in dp, which can differ from the size asked for.
     */
    public abstract AdSize getAdSize();
}
