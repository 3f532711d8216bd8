package com.bribetra.sdk;

/**
 * A native ad: texts and images the app lays out itself, then links to its view.
 */
public interface NativeAd {
    String getTitle();

    String getDescription();

    String getCallToAction();

    Image getIcon();

    Image getCover();

    /**
     * An image of the ad. Its size is known once the image is in the cache.
     */
    interface Image {
        String getUrl();

        Type getType();

        Integer getWidth();

        Integer getHeight();

        /**
         * Tells the icon and the cover apart. The PRELOAD setting selects images by these types.
         */
        enum Type {
            ICON,
            COVER
        }
    }
}
