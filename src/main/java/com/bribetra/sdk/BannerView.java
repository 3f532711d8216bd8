/*
 * Hosts a mediated banner. load checks the environment and configuration on the calling thread and
 * picks the networks to ask. It then tries them one by one on the banner background thread and
 * hands the first loaded adapter back to the main thread, where a BannerViewShowManager takes
 * over. That manager is driven by this view's visibility and window visibility, and reports back
 * through setVisibility(Integer, boolean) and onShown. The view keeps two visibilities, the app's
 * and the SDK's forced one. Failures before the post are reported at once on the calling thread,
 * and later ones from the main thread.
 */
package com.bribetra.sdk;

import android.content.Context;
import android.widget.LinearLayout;

import com.bribetra.sdk.banner.show.BannerCallback;
import com.bribetra.sdk.banner.show.BannerListener;
import com.bribetra.sdk.banner.show.BannerViewShowManager;
import com.bribetra.sdk.core.AdLoader;
import com.bribetra.sdk.core.ad.AdRegistry;
import com.bribetra.sdk.core.ad.NetworkConnectivityManager;
import com.bribetra.sdk.core.ad.NetworkInfoBuilder;
import com.bribetra.sdk.core.ad.ThreadManager;
import com.bribetra.sdk.core.ad.mediation.descriptor.NetworkDescriptor;
import com.bribetra.sdk.core.format.banner.BannerAdapter;
import com.bribetra.sdk.core.format.banner.BannerSession;
import com.bribetra.sdk.error.exception.AdException;
import com.bribetra.sdk.error.exception.NoFillException;
import com.bribetra.sdk.error.exception.WrappedAdException;
import com.bribetra.sdk.mediation.NetworkConfig;
import com.bribetra.sdk.model.ad.BannerSize;
import com.bribetra.sdk.model.type.AdType;
import com.bribetra.sdk.util.ContextHolder;
import com.bribetra.sdk.util.ErrorLogger;
import com.bribetra.sdk.util.Logger;
import com.bribetra.sdk.util.RuntimeState;
import com.bribetra.sdk.util.ThreadUtil;
import com.bribetra.sdk.util.check.EnvironmentCheck;
import com.bribetra.sdk.util.check.ManifestCheck;
import com.bribetra.sdk.util.config.ConfigurationManager;
import com.bribetra.sdk.util.config.ConfigurationState;

/**
 * The view an app places where a banner goes. Its visibility is the one the app asked for,
 * unless the SDK forces one: a banner that cannot be shown hides the whole view.
 */
public class BannerView extends LinearLayout implements BannerListener, BannerCallback {
    private final BannerSize bannerSize;
    private BribeTraBannerEventListener eventListener = null;
    private BannerAdapter bannerAdapter = null;
    private BannerViewShowManager showManager = null;
    // No initializers: the view's own constructor may already have set them.
    private Integer requestedVisibility;
    private Integer forcedVisibility;

    public BannerView(Context context, BannerSize bannerSize) {
        super(context);
        this.bannerSize = bannerSize;
    }

    public void setEventListener(BribeTraBannerEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public BribeTraBannerEventListener getEventListener() {
        return this.eventListener;
    }

    /**
     * Runs the same checks and configuration update as a native load, then asks the networks for
     * a banner on the BANNER thread. The banner is shown on the main thread once the view is laid
     * out and visible. Every failure reaches the listener's onError.
     */
    public final void load() {
        // Set by either catch below, so an error raised anywhere before the post is reported once,
        // after the try.
        AdException adException = null;

        try {
            final Context context = this.getContext();
            ContextHolder.init(context);
            ErrorLogger.debug("BribeTra.Banner.load()");
            EnvironmentCheck.check();
            ManifestCheck.check(context);
            ConfigurationState.init(context);
            AdLoader.initialize(context);

            // After a configuration change, the configuration manager, the set of initialized
            // networks and the runtime state are reset. The change is then marked as seen so the
            // next load does not reset again.
            if (ConfigurationState.hasChanged()) {
                ErrorLogger.debug("Configuration changed.");

                ConfigurationManager.getInstance().reset();
                AdLoader.getInstance().reset();
                RuntimeState.reset();

                ConfigurationState.markUpToDate();
            }

            final AdLoader adLoader = AdLoader.getInstance();
            final NetworkDescriptor descriptor = new NetworkDescriptor();
            // Throws NoConnectionException when offline, which the catch below turns into an
            // immediate error. Otherwise it fills descriptor with the usable networks in
            // configured order.
            new NetworkInfoBuilder(AdType.BANNER, adLoader, new NetworkConnectivityManager(AdType.BANNER, adLoader), AdRegistry.getInstance()).build(descriptor);

            ThreadManager.getInstance(AdType.BANNER).post(new Runnable() {
                @Override
                public void run() {
                    BannerAdapter loaded = null;
                    // NoFill is reported when no network is listed or every adapter comes back
                    // null. A throwing network replaces it, so the last failure wins. With A,
                    // whose load throws eA, then B, whose adapter is null, the result is no
                    // adapter and error eA.
                    AdException error = new NoFillException();

                    for (NetworkConfig config : descriptor.getNetworks()) {
                        try {
                            // A null adapter is skipped without changing the error. The first
                            // adapter whose load returns normally ends the search; one whose load
                            // throws is never kept.
                            BannerAdapter adapter = config.getAdapter().createBannerAdapter(BannerView.this.bannerSize);
                            if (adapter != null) {
                                adapter.load(context);
                                loaded = adapter;
                                break;
                            }
                        } catch (AdException e) {
                            error = e;
                        } catch (Throwable e) {
                            // Anything other than an AdException is wrapped so it is delivered
                            // like the others, and it is reported with the network's name.
                            error = new WrappedAdException(e);
                            Logger.report("BannerView.load " + config.getNetworkName(), AdType.BANNER, e);
                        }
                    }

                    final BannerAdapter bannerAdapter = loaded;
                    final AdException bannerError = error;
                    // The result goes back to the main thread, where the view and the show manager
                    // are touched.
                    ThreadUtil.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            BannerView.this.onBannerLoaded(bannerAdapter, bannerError);
                        }
                    });
                }
            });
        } catch (AdException e) {
            adException = e;
        } catch (Throwable e) {
            adException = new WrappedAdException(e);
            Logger.report("BannerView.load", AdType.BANNER, e);
        }

        if (adException != null) {
            adException.print();
            new BannerSession(this).onError(adException);
        }
    }

    /**
     * Runs on the main thread. A null adapter means every network failed and adException holds the
     * error. Otherwise the adapter is kept for onShown and a show manager is built around this
     * view.
     */
    private void onBannerLoaded(BannerAdapter bannerAdapter, AdException adException) {
        BannerSession bannerSession = new BannerSession(this);
        if (bannerAdapter == null) {
            adException.print();
            bannerSession.onError(adException);
            return;
        }

        this.bannerAdapter = bannerAdapter;
        this.showManager = new BannerViewShowManager(this, this, AdLoader.getInstance(), bannerSession, bannerAdapter, this);
        this.showManager.setBannerSize(this.bannerSize);
        // The manager starts from the view's current visibility, since the app may have set it
        // before the banner arrived.
        this.showManager.setVisibility(this.getVisibility());
    }

    /**
     * The forced visibility wins while it is set; the app's one shows otherwise.
     */
    @Override
    public void setVisibility(Integer visibility, boolean forced) {
        if (forced) {
            this.forcedVisibility = visibility;
        } else {
            this.requestedVisibility = visibility;
        }

        // With the app at VISIBLE and the SDK forcing GONE, GONE is applied. A later forced null
        // falls back to VISIBLE.
        Integer shown = this.forcedVisibility != null ? this.forcedVisibility : this.requestedVisibility;
        // Both are null only before any visibility was recorded, and then the view's own is left
        // alone.
        if (shown != null) {
            super.setVisibility(shown);
        }
    }

    /**
     * The app's own visibility, which also tells the show manager whether it may show the
     * banner.
     */
    @Override
    public void setVisibility(int visibility) {
        // Recorded as the app's choice first, so a forced visibility set by the SDK still takes
        // precedence.
        this.setVisibility(Integer.valueOf(visibility), false);
        // Before a banner loads there is no manager, and only the view's visibility changes.
        if (this.showManager != null) {
            this.showManager.setVisibility(visibility);
        }
    }

    /**
     * A banner that waited for the view's first layout is shown once its window is visible.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Only a window becoming visible resumes the manager. Other window visibilities just reach
        // the superclass.
        if (visibility == VISIBLE && this.showManager != null) {
            this.showManager.onResume();
        }
    }

    @Override
    public void onShown() {
        this.bannerAdapter.shown = true;

        // The listener is read once, so one set later does not receive this shown event.
        final BribeTraBannerEventListener listener = this.eventListener;
        ThreadUtil.runForListener(listener, new Runnable() {
            @Override
            public void run() {
                listener.onAdShown(BannerView.this);
            }
        });
    }
}
