package com.bribetra.sdk;

import static org.junit.Assert.assertTrue;

import com.bribetra.sdk.adloader.NativeAdLoader;
import com.bribetra.sdk.core.AdLoader;
import com.bribetra.sdk.core.ad.ThreadManager;
import com.bribetra.sdk.core.ad.rewarded.RewardedAdHandler;
import com.bribetra.sdk.core.ad.rewarded.RewardedEventNotifier;
import com.bribetra.sdk.core.cache.ResourceCache;
import com.bribetra.sdk.model.type.AdType;
import com.bribetra.sdk.util.RuntimeState;
import com.bribetra.sdk.util.config.ConfigurationManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import adnetwork.StandInNetwork;

/**
 * Gives each test a fresh SDK: Robolectric keeps static state from one test to the next.
 */
public abstract class SdkTestSupport {

    /**
     * Robolectric keeps static state between tests, so every singleton's "instance" is cleared,
     * along with AdLoader's "initialized". These field names must stay. A new singleton belongs in
     * this list.
     */
    @Before
    public void resetSdk() throws Exception {
        for (Class<?> singleton : new Class<?>[]{NativeAdLoader.class, AdLoader.class, RewardedAdHandler.class, RewardedEventNotifier.class, ResourceCache.class, ConfigurationManager.class}) {
            SdkTestSupport.setStatic(singleton, "instance", null);
        }
        SdkTestSupport.setStatic(AdLoader.class, "initialized", false);
        RuntimeState.reset();
    }

    @After
    public void restoreInventory() {
        StandInNetwork.setInventory(StandInNetwork.class.getResource("inventory.json"));
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Makes the stand-in serve the given ads; their image names are resolved in a new folder
     * that holds copies of the stand-in's own images.
     */
    protected static void serveInventory(String adsJson) throws Exception {
        // Image names resolve next to inventory.json, so icon1.png and cover1.png are copied into
        // the new folder.
        File folder = Files.createTempDirectory("inventory").toFile();
        for (String image : new String[]{"icon1.png", "cover1.png"}) {
            Files.copy(new File(StandInNetwork.class.getResource(image).toURI()).toPath(), new File(folder, image).toPath());
        }
        File inventory = new File(folder, "inventory.json");
        FileWriter writer = new FileWriter(inventory);
        // adsJson goes inside the array as given; "" serves no ads.
        writer.write("{\"ads\": [" + adsJson + "]}");
        writer.close();
        StandInNetwork.setInventory(inventory.toURI().toURL());
    }

    protected static String ad(String title, String icon) {
        // Values are joined in without escaping, so a title must not contain quotes or
        // backslashes.
        return "{\"title\": \"" + title + "\", \"description\": \"d\", \"callToAction\": \"Go\", \"clickUrl\": \"https://standin.example/" + title
                + "\", \"icon\": \"" + icon + "\", \"cover\": \"cover1.png\"}";
    }

    /**
     * Runs the main looper, letting the SDK's background threads work, until the condition holds.
     */
    protected static void await(Callable<Boolean> condition) throws Exception {
        // At most 500 rounds of a 10 ms sleep plus 10 ms of looper time. The final check fails
        // with a message.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        assertTrue("condition not met in time", condition.call());
    }

    /**
     * Waits until the thread of an ad type has run all it was given, then runs the main looper.
     */
    protected static void drain(AdType adType) throws Exception {
        // The marker is posted last; its latch opens when the thread reaches it, and the wait is
        // bounded at 5 seconds.
        final CountDownLatch done = new CountDownLatch(1);
        ThreadManager.getInstance(adType).post(new Runnable() {
            @Override
            public void run() {
                done.countDown();
            }
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        ShadowLooper.shadowMainLooper().idle();
    }
}
