/*
 * Runs one listener's native load. loadAds picks the networks on the calling thread and asks them
 * in turn on the thread manager's background thread. deliver then passes the outcome to the main
 * thread, where the handler records the ads and tells the dispatcher. The dispatcher forwards to
 * its callback only while a listener is attached. The loading flag and the ads list are the shared
 * state, guarded by the handler's lock. A consuming getAds empties the list and lets the next
 * loadAds start a new request.
 */
package com.bribetra.sdk.core.ad.nativead;

import android.content.Context;

import com.bribetra.sdk.core.AdLoader;
import com.bribetra.sdk.core.ad.AdRegistry;
import com.bribetra.sdk.core.ad.NetworkInfoBuilder;
import com.bribetra.sdk.core.ad.ThreadManager;
import com.bribetra.sdk.core.ad.mediation.descriptor.NetworkDescriptor;
import com.bribetra.sdk.core.ad.tracking.TrackerManager;
import com.bribetra.sdk.error.exception.AdException;
import com.bribetra.sdk.error.exception.NoFillException;
import com.bribetra.sdk.error.exception.WrappedAdException;
import com.bribetra.sdk.mediation.NetworkConfig;
import com.bribetra.sdk.mediation.nativead.InternalNativeAd;
import com.bribetra.sdk.mediation.nativead.NativeAdSource;
import com.bribetra.sdk.model.type.AdType;
import com.bribetra.sdk.util.Logger;
import com.bribetra.sdk.util.ThreadUtil;
import com.bribetra.sdk.util.config.ConfigurationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the native ads of one listener: the networks are asked in turn, and the first that
 * serves ads ends the request.
 */
public class NativeAdHandler {
    public final NativeAdEventDispatcher eventDispatcher;

    private final Context context;
    private final NetworkDescriptor descriptor;
    private final NetworkInfoBuilder networkInfoBuilder;
    private final TrackerManager trackerManager;
    private final ThreadManager threadManager;
    /**
     * How many ads each source is asked to load.
     */
    private final int count;

    private boolean loading = false;
    private List<InternalNativeAd> ads = new ArrayList<>();

    public NativeAdHandler(Context context, AdLoader adLoader, ConfigurationManager configurationManager, NativeAdEventDispatcher eventDispatcher, AdRegistry adRegistry, NetworkDescriptor descriptor, NetworkInfoBuilder networkInfoBuilder, TrackerManager trackerManager, ThreadManager threadManager, int count) {
        this.context = context.getApplicationContext();
        this.eventDispatcher = eventDispatcher;
        this.descriptor = descriptor;
        this.networkInfoBuilder = networkInfoBuilder;
        this.trackerManager = trackerManager;
        this.threadManager = threadManager;
        this.count = count;
    }

    /**
     * Does nothing while a load runs or loaded ads wait to be handed over. The result reaches the
     * dispatcher on the main thread: loaded, or failed with the last network's error, NoFill when
     * no network had ads.
     */
    public synchronized void loadAds() throws Exception {
        if (this.loading || !this.ads.isEmpty()) {
            return;
        }

        // Built before the loading flag is set. If it throws, for example NoConnectionException
        // offline, loading stays false and a later call can try again.
        this.networkInfoBuilder.build(this.descriptor);
        this.loading = true;
        this.threadManager.post(new Runnable() {
            @Override
            public void run() {
                List<InternalNativeAd> loaded = new ArrayList<>();
                AdException error = new NoFillException();

                // A source that loads zero ads leaves the error as it is, and the next network is
                // asked. With A throwing eA, B loading none and C loading two, the two ads are
                // delivered; without C, the load fails with eA.
                for (NetworkConfig config : NativeAdHandler.this.descriptor.getNetworks()) {
                    try {
                        NativeAdSource source = config.getAdapter().createNativeAdSource(config, NativeAdHandler.this.trackerManager);
                        if (source != null) {
                            // Only ads from a load that returns normally are added.
                            source.load(NativeAdHandler.this.context, NativeAdHandler.this.count);
                            loaded.addAll(source.getAds());
                        }
                    } catch (AdException e) {
                        error = e;
                    } catch (Throwable e) {
                        error = new WrappedAdException(e);
                        Logger.report("NativeAdHandler.loadAds " + config.getNetworkName(), AdType.NATIVE, e);
                    }
                    if (!loaded.isEmpty()) {
                        break;
                    }
                }

                NativeAdHandler.this.deliver(loaded, error);
            }
        });
    }

    private void deliver(final List<InternalNativeAd> loaded, final AdException error) {
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The state is updated on the main thread under the handler's lock, so loadAds
                // sees loading cleared and the new ads together.
                synchronized (NativeAdHandler.this) {
                    NativeAdHandler.this.loading = false;
                    NativeAdHandler.this.ads = loaded;
                }

                if (loaded.isEmpty()) {
                    // An empty result is a failure even when no network threw; the error is then
                    // NoFill.
                    NativeAdHandler.this.eventDispatcher.onLoadFailed(error);
                } else {
                    NativeAdHandler.this.eventDispatcher.onAdsLoaded();
                }
            }
        });
    }

    /**
     * With consume, the ads are handed over and the handler forgets them.
     */
    public synchronized List<InternalNativeAd> getAds(boolean consume) {
        List<InternalNativeAd> result = this.ads;
        if (consume) {
            // Without consume, the caller gets the same list the handler keeps, and loadAds stays
            // blocked until a consuming call.
            this.ads = new ArrayList<>();
        }

        return result;
    }
}
