/*
 * Robolectric tests of ResourceCache: the order in which queued downloads run, duplicate and
 * released requests, and the removal of old cache files. Resources point at file URLs in a fresh
 * temporary folder and report through one listener that records, in arrival order, each cached
 * file's name or the URL of a failure.
 */
package com.bribetra.sdk.core.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bribetra.sdk.SdkTestSupport;
import com.bribetra.sdk.model.resource.Resource;
import com.bribetra.sdk.util.ContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ResourceCacheTest extends SdkTestSupport {
    private final List<String> cached = new ArrayList<>();
    private final Resource.OnResourceCacheListener listener = new Resource.OnResourceCacheListener() {
        @Override
        public void onResourceCached(Resource resource) {
            // Keeps the part after the last slash, so a URL ending in /icon is recorded as icon.
            ResourceCacheTest.this.cached.add(resource.url.substring(resource.url.lastIndexOf('/') + 1));
        }

        @Override
        public void onResourceCacheFailed(Resource resource) {
            ResourceCacheTest.this.cached.add("failed " + resource.url);
        }
    };
    private File source;

    @Before
    public void setUp() throws Exception {
        // Set before ResourceCache.getInstance is called in either test.
        ContextHolder.init(RuntimeEnvironment.getApplication());
        this.source = Files.createTempDirectory("source").toFile();
    }

    private Resource resource(String name, int priority) throws Exception {
        File file = new File(this.source, name);
        FileWriter writer = new FileWriter(file);
        // Each file holds its own name, so every download has content to copy.
        writer.write(name);
        writer.close();
        Resource resource = new Resource(file.toURI().toURL().toString());
        resource.priority = priority;
        resource.cacheListener = this.listener;
        return resource;
    }

    @Test
    public void downloadsRunInPriorityOrderAndAReleasedResourceIsNotReported() throws Exception {
        ResourceCache cache = ResourceCache.getInstance();
        final CountDownLatch busy = new CountDownLatch(1);
        // Occupies the executor with a task waiting on the latch, so the requests below are all
        // queued before any download runs.
        cache.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The five-second bound ends the wait even if the test fails before counting
                    // down.
                    busy.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        });

        Resource cover = cache.enqueue(this.resource("cover", 50));
        cache.enqueue(this.resource("icon", 25));
        Resource released = cache.enqueue(this.resource("other", 10));
        cache.enqueue(this.resource("late", 75));
        // A second request for the same URL returns the resource already queued, not a new one.
        assertSame(cover, cache.enqueue(this.resource("cover", 50)));
        cache.release(released);
        busy.countDown();

        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ResourceCacheTest.this.cached.size() == 3;
            }
        });
        // Lower priority numbers run first: other at 10 would lead but was released, leaving icon
        // 25, cover 50, late 75; the released one is neither reported nor cached.
        assertEquals(Arrays.asList("icon", "cover", "late"), this.cached);
        assertTrue(cover.isValid());
        assertFalse(cache.isCached(released));
    }

    @Test
    public void aUseDeletesTheFilesUnusedForSevenDays() throws Exception {
        ResourceCache cache = ResourceCache.getInstance();
        long now = System.currentTimeMillis();
        // Files placed straight into the cache directory, one past the seven-day limit and one
        // within it.
        File old = new File(cache.getDirectory(), "old");
        File recent = new File(cache.getDirectory(), "recent");
        assertTrue(old.createNewFile() && recent.createNewFile());
        old.setLastModified(now - TimeUnit.DAYS.toMillis(8));
        recent.setLastModified(now - TimeUnit.DAYS.toMillis(6));

        // Runs on the test thread with the same now the ages were set from, so the result does not
        // depend on the clock moving.
        new CacheCleanupRunnable(cache, this.resource("used", 0), now).run();

        assertFalse(old.exists());
        assertTrue(recent.exists());
    }
}
