/*
 * Holds the content of one native ad as a network's source built it: texts, a click URL and two
 * images, all fixed at construction. Only the destroyed flag changes. Once destroy sets it,
 * validate throws, while the getters keep answering. InternalImage carries an image's url and
 * type, and leaves its size and cache name for the source to fill.
 */
package com.bribetra.sdk.mediation.nativead;

import com.bribetra.sdk.NativeAd;

/**
 * The SDK's native ad, as a network's source fills it.
 */
public class InternalNativeAd implements NativeAd {
    /**
     * The source whose link and unlink calls tie this ad to a view.
     */
    public final NativeAdSource source;
    /**
     * Set by destroy; no method here clears it.
     */
    public boolean destroyed = false;

    private final String title;
    private final String description;
    private final String callToAction;
    private final String clickUrl;
    private final InternalImage icon;
    private final InternalImage cover;

    public InternalNativeAd(NativeAdSource source, String title, String description, String callToAction, String clickUrl, InternalImage icon, InternalImage cover) {
        this.source = source;
        this.title = title;
        this.description = description;
        this.callToAction = callToAction;
        this.clickUrl = clickUrl;
        this.icon = icon;
        this.cover = cover;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public String getDescription() {
        return this.description;
    }

    @Override
    public String getCallToAction() {
        return this.callToAction;
    }

    /**
     * Not part of NativeAd: TrackerManager.trackClick opens this URL when the linked view is
     * clicked.
     */
    public String getClickUrl() {
        return this.clickUrl;
    }

    @Override
    public Image getIcon() {
        return this.icon;
    }

    @Override
    public Image getCover() {
        return this.cover;
    }

    /**
     * A destroyed ad can no longer be linked or shown.
     */
    public void validate() {
        // Throws IllegalStateException rather than an AdException, so the app's listeners get no
        // error code for it.
        if (this.destroyed) {
            throw new IllegalStateException("nativeAd is destroyed");
        }
    }

    public void destroy() {
        this.destroyed = true;
    }

    public static class InternalImage implements NativeAd.Image {
        /**
         * Null until a network reports the size; the getters then return null.
         */
        public Integer width = null;
        public Integer height = null;
        /**
         * The name under which the network wants the image cached; null lets the cache name it.
         */
        public String resourceId = null;

        private final String url;
        private final Type type;

        public InternalImage(String url, Type type) {
            this.url = url;
            this.type = type;
        }

        @Override
        public String getUrl() {
            return this.url;
        }

        @Override
        public Type getType() {
            return this.type;
        }

        @Override
        public Integer getWidth() {
            return this.width;
        }

        @Override
        public Integer getHeight() {
            return this.height;
        }
    }
}
