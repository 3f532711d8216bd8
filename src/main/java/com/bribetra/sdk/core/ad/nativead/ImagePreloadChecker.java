package com.bribetra.sdk.core.ad.nativead;

import com.bribetra.sdk.NativeAd;
import com.bribetra.sdk.util.config.ConfigurationManager;

/**
 * Tells, from the configuration, which image types must be cached before native ads are delivered.
 */
public class ImagePreloadChecker {
    private static ImagePreloadChecker instance = null;

    private ImagePreloadChecker() {
    }

    public static ImagePreloadChecker getInstance() {
        if (ImagePreloadChecker.instance == null) {
            synchronized (ImagePreloadChecker.class) {
                if (ImagePreloadChecker.instance == null) {
                    ImagePreloadChecker.instance = new ImagePreloadChecker();
                }
            }
        }

        return ImagePreloadChecker.instance;
    }

    /**
     * Images of the types the manifest's PRELOAD setting names are in the cache before the ads
     * are delivered.
     */
    public boolean shouldPreload(NativeAd.Image.Type type) throws Exception {
        // The configuration is read on every call rather than kept here.
        return ConfigurationManager.getInstance().getPreloadedImageTypes().contains(type);
    }
}
