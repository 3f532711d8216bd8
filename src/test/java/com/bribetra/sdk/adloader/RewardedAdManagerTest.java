/*
 * Robolectric tests of RewardedAdManager's fetch, readiness, show and reward callbacks, and of how
 * a changed app update time clears failed networks. fetch waits for the rewarded ad thread and
 * show runs the main looper, so each assertion sees the work and callbacks those calls started.
 */
package com.bribetra.sdk.adloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.bribetra.sdk.BribeTraRewardedEventListener;
import com.bribetra.sdk.SdkTestSupport;
import com.bribetra.sdk.model.type.AdType;
import com.bribetra.sdk.util.RuntimeState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RewardedAdManagerTest extends SdkTestSupport {
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private RewardedAdManager manager;

    @Before
    public void setUp() {
        this.activity = Robolectric.buildActivity(Activity.class).setup().get();
        this.manager = RewardedAdManager.getInstance();
        this.manager.setEventListener(new BribeTraRewardedEventListener() {
            @Override
            public void onAdRewarded() {
                RewardedAdManagerTest.this.events.add("rewarded");
            }

            @Override
            public void onError(String errorCode) {
                RewardedAdManagerTest.this.events.add(errorCode);
            }
        });
    }

    private void fetch() throws Exception {
        this.manager.fetch(this.activity);
        drain(AdType.REWARDED);
    }

    private void show() {
        this.manager.show(this.activity);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFetchedAdIsReadyAndShowingItRewardsTheUserOnce() throws Exception {
        // Before any fetch isReady is false and the last log line under the BribeTra tag starts
        // with NOT_INITIALIZED.
        assertFalse(this.manager.isReady(this.activity));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("BribeTra");
        assertTrue(logs.get(logs.size() - 1).msg.startsWith("NOT_INITIALIZED"));

        this.fetch();
        assertTrue(this.manager.isReady(this.activity));
        this.show();
        // One show gives one reward and uses up the ad, so it is no longer ready.
        assertEquals(Arrays.asList("rewarded"), this.events);
        assertFalse(this.manager.isReady(this.activity));
    }

    @Test
    public void withNothingReadyIsReadyIsFalseAndShowReportsTheError() throws Exception {
        // A null activity gives false rather than an error callback.
        assertFalse(this.manager.isReady(null));
        serveInventory("");
        this.fetch();
        assertFalse(this.manager.isReady(this.activity));

        this.show();
        this.manager.show(null);
        shadowOf(Looper.getMainLooper()).idle();
        // Errors arrive in call order: show with nothing fetched gives NOT_READY, show with a null
        // activity gives MISSING_ACTIVITY.
        assertEquals(Arrays.asList("NOT_READY", "MISSING_ACTIVITY"), this.events);
    }

    @Test
    public void aChangedConfigurationResetsTheRuntimeStateBeforeTheNextFetch() throws Exception {
        this.fetch();
        this.show();

        // Unchanged, a network that failed stays out of requests.
        RuntimeState.addFailedNetwork("standin");
        // With its only network marked failed and no configuration change, the fetch has nothing
        // to load.
        this.fetch();
        assertFalse(this.manager.isReady(this.activity));

        // An app update changes the configuration, which gives the network another chance.
        shadowOf(this.activity.getPackageManager()).getInternalMutablePackageInfo(this.activity.getPackageName()).lastUpdateTime += 1000;
        // The raised lastUpdateTime counts as a changed configuration, so this fetch clears the
        // failed network and loads again.
        this.fetch();
        assertFalse(RuntimeState.hasFailed("standin"));
        assertTrue(this.manager.isReady(this.activity));
    }
}
