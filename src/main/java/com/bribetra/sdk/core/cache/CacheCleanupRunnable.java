package com.bribetra.sdk.core.cache;

import com.bribetra.sdk.model.resource.Resource;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Runs on the cache's executor after a cached file was used: the files of the cache that went
 * unused for seven days before that use are deleted.
 */
public final class CacheCleanupRunnable implements Runnable {
    private static final long UNUSED = TimeUnit.DAYS.toMillis(7);

    final ResourceCache cache;
    final Resource resource;
    final long lastModified;

    public CacheCleanupRunnable(ResourceCache cache, Resource resource, long lastModified) {
        this.cache = cache;
        this.resource = resource;
        this.lastModified = lastModified;
    }

    @Override
    public final void run() {
        File[] files = cache.getDirectory().listFiles();
        if (files != null) {
            for (File file : files) {
                // With lastModified at day 10, any file last modified before day 3 is deleted. The
                // resource just used is kept whatever its age.
                if (!file.equals(resource.file) && file.lastModified() < lastModified - UNUSED) {
                    file.delete();
                }
            }
        }
    }
}
