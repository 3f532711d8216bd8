package com.bribetra.sdk.core.cache;

import com.bribetra.sdk.model.resource.Resource;
import com.bribetra.sdk.util.ContextHolder;
import com.bribetra.sdk.util.ErrorLogger;
import com.bribetra.sdk.util.ThreadUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads resources into the app's cache directory, one at a time, the lowest priority value
 * first. A resource is pending from its enqueue until it is reported or released; a released
 * resource is never reported.
 */
public class ResourceCache {
    private static final String DIRECTORY = "bribetra";

    private static ResourceCache instance = null;

    /**
     * A single thread runs downloads one at a time. Each Download task takes whichever queued
     * resource has the lowest priority value at that moment, not the one enqueued with it.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Keyed by url. Holds the one resource that will be reported for that url.
     */
    private final Map<String, Resource> pending = new HashMap<>();
    /**
     * 11 is PriorityQueue's default initial capacity; only the comparator matters.
     */
    private final PriorityQueue<Resource> queue = new PriorityQueue<>(11, new PriorityOrder());

    private ResourceCache() {
    }

    public static ResourceCache getInstance() {
        if (ResourceCache.instance == null) {
            synchronized (ResourceCache.class) {
                if (ResourceCache.instance == null) {
                    ResourceCache.instance = new ResourceCache();
                }
            }
        }

        return ResourceCache.instance;
    }

    /**
     * The directory is created on every call, so one removed meanwhile comes back before use.
     */
    File getDirectory() {
        File directory = new File(ContextHolder.get().getCacheDir(), ResourceCache.DIRECTORY);
        directory.mkdirs();

        return directory;
    }

    /**
     * Points the resource at its file, named by its resourceId or else by a hash of its url, and
     * tells whether that file exists.
     */
    public boolean isCached(Resource resource) {
        // Sets resource.file as a side effect. downloadNext relies on it, and it only ever sees
        // resources that went through enqueue, which calls this first.
        String name = resource.resourceId != null ? resource.resourceId : ResourceCache.hash(resource.url);
        resource.file = new File(this.getDirectory(), name);

        return resource.file.exists();
    }

    /**
     * A url is downloaded once at a time: while a resource for it is pending, that one is
     * returned and the new one is dropped. A valid cached file is reported without a download.
     */
    public Resource enqueue(Resource resource) {
        // The lookup and the claim happen under one lock, so two callers for the same url cannot
        // both start a download.
        synchronized (this) {
            Resource existing = this.pending.get(resource.url);
            if (existing != null) {
                return existing;
            }
            this.pending.put(resource.url, resource);
        }

        // The file check runs outside the lock. For an image, isValid also reads its size.
        if (this.isCached(resource) && resource.isValid()) {
            ThreadUtil.runOnMainThread(new Report(resource, true));
        } else {
            synchronized (this) {
                this.queue.add(resource);
            }
            // One Download is posted per queued resource. If release removed that resource, the
            // task finds the queue empty or takes another one.
            this.executor.execute(new Download());
        }

        return resource;
    }

    /**
     * Drops a pending resource: it is not downloaded if it still waits, and its listener hears
     * nothing.
     */
    public synchronized void release(Resource resource) {
        if (this.pending.get(resource.url) == resource) {
            this.pending.remove(resource.url);
            this.queue.remove(resource);
        }
    }

    private void downloadNext() {
        Resource resource;
        synchronized (this) {
            // Null when a release removed the resource this task was posted for.
            resource = this.queue.poll();
        }
        if (resource == null) {
            return;
        }

        boolean cached = false;
        try {
            // The download is written to a .part file and then renamed, so an interrupted download
            // never leaves a partial file under the final name.
            File part = new File(resource.file.getPath() + ".part");
            InputStream input = new URL(resource.url).openStream();
            try {
                OutputStream output = new FileOutputStream(part);
                try {
                    byte[] buffer = new byte[8192];
                    for (int read = input.read(buffer); read != -1; read = input.read(buffer)) {
                        output.write(buffer, 0, read);
                    }
                } finally {
                    output.close();
                }
            } finally {
                input.close();
            }
            // A failed rename or an invalid file is reported as a failure, the same as an
            // IOException.
            cached = part.renameTo(resource.file) && resource.isValid();
        } catch (IOException e) {
            ErrorLogger.error("ResourceCache.download " + resource.url, e);
        }

        // Failures are reported too, so the listener always hears exactly one outcome unless the
        // resource was released.
        ThreadUtil.runOnMainThread(new Report(resource, cached));
    }

    private void report(Resource resource, boolean cached) {
        synchronized (this) {
            // A released resource is not reported, nor is one whose url now belongs to a newer
            // resource.
            if (this.pending.get(resource.url) != resource) {
                return;
            }
            this.pending.remove(resource.url);
        }

        if (resource.cacheListener != null) {
            if (cached) {
                resource.cacheListener.onResourceCached(resource);
            } else {
                resource.cacheListener.onResourceCacheFailed(resource);
            }
        }
    }

    private static String hash(String url) {
        try {
            // Signum 1 keeps the value positive. Leading zero digits are dropped, so a name can be
            // shorter than 40 hex characters.
            return new BigInteger(1, MessageDigest.getInstance("SHA-1").digest(url.getBytes("UTF-8"))).toString(16);
        } catch (Exception e) {
            // Used if SHA-1 or UTF-8 is unavailable. The result is a shorter name with more chance
            // of collision.
            return Integer.toHexString(url.hashCode());
        }
    }

    private static final class PriorityOrder implements Comparator<Resource> {
        @Override
        public int compare(Resource first, Resource second) {
            return Integer.compare(first.priority, second.priority);
        }
    }

    private final class Download implements Runnable {
        @Override
        public void run() {
            ResourceCache.this.downloadNext();
        }
    }

    /**
     * Reaches the resource's listener on the main thread.
     */
    private final class Report implements Runnable {
        private final Resource resource;
        private final boolean cached;

        Report(Resource resource, boolean cached) {
            this.resource = resource;
            this.cached = cached;
        }

        @Override
        public void run() {
            ResourceCache.this.report(this.resource, this.cached);
        }
    }
}
