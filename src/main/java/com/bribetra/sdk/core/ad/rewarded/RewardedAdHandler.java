package com.bribetra.sdk.core.ad.rewarded;

import com.bribetra.sdk.core.AdLoader;
import com.bribetra.sdk.core.ad.AdRegistry;
import com.bribetra.sdk.core.ad.NetworkConnectivityManager;
import com.bribetra.sdk.core.ad.NetworkInfoBuilder;
import com.bribetra.sdk.core.ad.ThreadManager;
import com.bribetra.sdk.core.ad.mediation.descriptor.NetworkDescriptor;
import com.bribetra.sdk.core.format.rewarded.RewardedAdapter;
import com.bribetra.sdk.error.exception.AdException;
import com.bribetra.sdk.error.exception.NoFillException;
import com.bribetra.sdk.error.exception.NotReadyException;
import com.bribetra.sdk.error.exception.WrappedAdException;
import com.bribetra.sdk.mediation.NetworkConfig;
import com.bribetra.sdk.model.type.AdType;
import com.bribetra.sdk.util.ActivityHolder;
import com.bribetra.sdk.util.ContextHolder;
import com.bribetra.sdk.util.Logger;

/**
 * Keeps at most one rewarded ad ready: the networks are asked in turn, and the first ad that
 * loads is the ready one until it is shown.
 */
public class RewardedAdHandler {
    private static RewardedAdHandler instance = null;

    /**
     * Both fields are read and written only under the handler's lock.
     */
    private boolean fetching = false;
    private RewardedAdapter readyAd = null;

    private RewardedAdHandler() {
    }

    public static RewardedAdHandler getInstance() {
        if (RewardedAdHandler.instance == null) {
            synchronized (RewardedAdHandler.class) {
                if (RewardedAdHandler.instance == null) {
                    RewardedAdHandler.instance = new RewardedAdHandler();
                }
            }
        }

        return RewardedAdHandler.instance;
    }

    /**
     * Does nothing while a fetch runs or an ad is ready. A fetch that ends with no ad prints its
     * error: the app learns of it through isReady.
     */
    public synchronized void fetch() throws Exception {
        if (this.fetching || this.readyAd != null) {
            return;
        }

        final AdLoader adLoader = AdLoader.getInstance();
        final NetworkDescriptor descriptor = new NetworkDescriptor();
        // Throws when offline. fetching is still false then, so the caller gets the error and a
        // later fetch may retry.
        new NetworkInfoBuilder(AdType.REWARDED, adLoader, new NetworkConnectivityManager(AdType.REWARDED, adLoader), AdRegistry.getInstance()).build(descriptor);
        this.fetching = true;

        ThreadManager.getInstance(AdType.REWARDED).post(new Runnable() {
            @Override
            public void run() {
                RewardedAdapter loaded = null;
                // Stays NoFill when no network throws. Otherwise it is the error of the last
                // network that threw.
                AdException error = new NoFillException();

                for (NetworkConfig config : descriptor.getNetworks()) {
                    try {
                        RewardedAdapter adapter = config.getAdapter().createRewardedAdapter();
                        if (adapter != null) {
                            // Runs on the REWARDED thread, so ContextHolder must have been
                            // initialized before fetch.
                            adapter.load(ContextHolder.get());
                            loaded = adapter;
                            // The first adapter whose load returns becomes the ready ad, and later
                            // networks are not asked.
                            break;
                        }
                    } catch (AdException e) {
                        error = e;
                    } catch (Throwable e) {
                        error = new WrappedAdException(e);
                        Logger.report("RewardedAdHandler.fetch " + config.getNetworkName(), AdType.REWARDED, e);
                    }
                }

                // Both fields change in one locked step, so no caller sees the fetch ended before
                // the ad is stored.
                synchronized (RewardedAdHandler.this) {
                    RewardedAdHandler.this.fetching = false;
                    // Null when every network failed, which lets the next fetch start again.
                    RewardedAdHandler.this.readyAd = loaded;
                }
                if (loaded == null) {
                    // Only printed here: no listener is told of the failure.
                    error.print();
                }
            }
        });
    }

    public synchronized void checkReady() {
        if (this.readyAd == null) {
            throw new NotReadyException();
        }
    }

    /**
     * Shows the ready ad on the app's current activity; an ad is shown once. With fetchNext, the
     * next ad is fetched at once.
     */
    public synchronized void show(boolean checkReady, boolean fetchNext) throws Exception {
        // Without the check, a missing ad shows nothing and throws nothing.
        if (checkReady) {
            this.checkReady();
        }

        RewardedAdapter ad = this.readyAd;
        // Cleared before showing, so an ad is shown at most once even if show throws.
        this.readyAd = null;
        if (ad != null) {
            ad.show(ActivityHolder.get());
        }
        if (fetchNext) {
            // The handler's lock is reentrant, so fetch can run inside show. It only posts, so the
            // next ad loads on the REWARDED thread.
            this.fetch();
        }
    }
}
