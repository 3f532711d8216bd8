package com.bribetra.sdk.model.resource;

import java.io.File;

/**
 * A file the SDK downloads into its cache. Two resources with the same url are the same
 * resource, whatever else they hold.
 */
public class Resource {
    /**
     * The identity used by equals, hashCode and the cache's pending map. It must not be null, and
     * must not change while the resource is pending.
     */
    public String url;
    /**
     * Set by ResourceCache.isCached before any check or download.
     */
    public File file = null;
    /**
     * Downloads run in priority order, the lowest value first.
     */
    public int priority = 0;
    /**
     * The name of the cached file; when null, the file is named after the url.
     */
    public String resourceId = null;
    public OnResourceCacheListener cacheListener = null;

    public Resource(String url) {
        this.url = url;
    }

    /**
     * A cached file counts only when it exists and holds something.
     */
    public boolean isValid() {
        return this.file != null && this.file.exists() && this.file.length() > 0;
    }

    @Override
    public boolean equals(Object other) {
        // Priority, file and listener are ignored, so a PriorityQueue remove drops any queued
        // resource with the same url.
        return other instanceof Resource && this.url.equals(((Resource) other).url);
    }

    @Override
    public int hashCode() {
        return this.url.hashCode();
    }

    public interface OnResourceCacheListener {
        void onResourceCached(Resource resource);

        void onResourceCacheFailed(Resource resource);
    }
}
