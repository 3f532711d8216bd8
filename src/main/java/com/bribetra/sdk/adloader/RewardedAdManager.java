/*
 * Exposes a rewarded ad as fetch, isReady and show, plus a listener setter, all delegated to the
 * single RewardedAdHandler. Each call records the activity's context, runs itself again on the
 * main looper if called from another thread, and checks the environment and the activity before
 * delegating. fetch does the full setup: manifest check, configuration state, current activity,
 * AdLoader initialization, and a reset of shared state after a configuration change. isReady and
 * show instead require AdLoader to be initialized already. Errors from fetch and isReady are only
 * printed, while errors from show also go to the registered listener.
 */
package com.bribetra.sdk.adloader;

import android.app.Activity;
import android.os.Looper;

import com.bribetra.sdk.BribeTraRewardedEventListener;
import com.bribetra.sdk.core.AdLoader;
import com.bribetra.sdk.core.ad.rewarded.RewardedAdHandler;
import com.bribetra.sdk.core.ad.rewarded.RewardedEventNotifier;
import com.bribetra.sdk.error.exception.AdException;
import com.bribetra.sdk.error.exception.MissingActivityException;
import com.bribetra.sdk.error.exception.WrappedAdException;
import com.bribetra.sdk.util.ActivityHolder;
import com.bribetra.sdk.util.ContextHolder;
import com.bribetra.sdk.util.ErrorLogger;
import com.bribetra.sdk.util.Logger;
import com.bribetra.sdk.util.RuntimeState;
import com.bribetra.sdk.util.ThreadUtil;
import com.bribetra.sdk.util.check.EnvironmentCheck;
import com.bribetra.sdk.util.check.ManifestCheck;
import com.bribetra.sdk.util.config.ConfigurationManager;
import com.bribetra.sdk.util.config.ConfigurationState;

import java.util.concurrent.Callable;

public class RewardedAdManager {
    /**
     * Created on the first getInstance call; the private constructor leaves getInstance as the
     * only way to obtain it.
     */
    private static RewardedAdManager instance = null;

    private RewardedAdManager() {
    }

    public static RewardedAdManager getInstance() {
        if (RewardedAdManager.instance == null) {
            synchronized (RewardedAdManager.class) {
                if (RewardedAdManager.instance == null) {
                    RewardedAdManager.instance = new RewardedAdManager();
                }
            }
        }

        return RewardedAdManager.instance;
    }

    /**
     * The app's listener hears the reward of a shown ad, and the errors of show.
     */
    public final void setEventListener(BribeTraRewardedEventListener listener) {
        RewardedEventNotifier.getInstance().setListener(listener);
    }

    /**
     * Prints the error and, when notifyListener is set, hands it to RewardedEventNotifier;
     * failures while reporting are logged and swallowed, so the caller never sees them.
     */
    private static void reportError(AdException adException, boolean notifyListener) {
        try {
            adException.print();

            if (notifyListener) {
                RewardedEventNotifier.getInstance().notifyError(adException);
            }
        } catch (Throwable e) {
            ErrorLogger.error("BribeTraRewarded.printSdkError", e);
            Logger.report("BribeTraRewarded.printSdkError", e);
        }
    }

    public final void fetch(final Activity activity) {
        AdException notifyException = null;

        try {
            ContextHolder.init(activity);
            // Off the main looper the call is re-posted with the same activity and returns at
            // once.
            if (!Looper.getMainLooper().equals(Looper.myLooper())) {
                ThreadUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        RewardedAdManager.this.fetch(activity);
                    }
                });

                return;
            }

            ErrorLogger.debug("BribeTra.Rewarded.fetch()");
            EnvironmentCheck.check();

            if (activity == null) {
                throw new MissingActivityException("fetch()");
            }

            ManifestCheck.check(activity);
            ConfigurationState.init(activity);
            ActivityHolder.update(activity);
            AdLoader.initialize(activity);

            // After a configuration change, configuration, AdLoader and runtime state are reset
            // before fetching, and the change is marked as handled.
            if (ConfigurationState.hasChanged()) {
                ErrorLogger.debug("Configuration changed.");

                ConfigurationManager.getInstance().reset();
                AdLoader.getInstance().reset();
                RuntimeState.reset();

                ConfigurationState.markUpToDate();
            }

            RewardedAdHandler.getInstance().fetch();
        } catch (AdException e) {
            notifyException = e;
        } catch (Throwable e) {
            Logger.report("BribeTraRewarded.fetch", e);
            notifyException = new WrappedAdException(e);
        }

        if (notifyException != null) {
            // Fetch errors are printed only; the listener is not told.
            RewardedAdManager.reportError(notifyException, false);
        }
    }

    /**
     * Returns true only when RewardedAdHandler.checkReady returns without throwing; any error
     * yields false and is printed, not sent to the listener. Off the main looper, the result comes
     * from ThreadUtil.callOnMainThread running this method again.
     */
    public final boolean isReady(final Activity activity) {
        boolean result = false;
        AdException notifyException = null;

        try {
            ContextHolder.init(activity);
            if (!Looper.getMainLooper().equals(Looper.myLooper())) {
                result = ThreadUtil.callOnMainThread(new Callable<Boolean>() {
                    @Override
                    public Boolean call() {
                        return RewardedAdManager.this.isReady(activity);
                    }
                });

                return result;
            }

            ErrorLogger.debug("BribeTra.Rewarded.isReady()");
            EnvironmentCheck.check();

            if (activity == null) {
                throw new MissingActivityException("isReady()");
            }

            ManifestCheck.check(activity);
            ActivityHolder.update(activity);
            // Unlike fetch, isReady does not initialize AdLoader; it only checks that it already
            // is.
            AdLoader.checkInitialized(activity);

            RewardedAdHandler.getInstance().checkReady();
            result = true;
        } catch (AdException e) {
            notifyException = e;
        } catch (Throwable e) {
            Logger.report("BribeTraRewarded.isReady", e);
            notifyException = new WrappedAdException(e);
        }

        if (notifyException != null) {
            RewardedAdManager.reportError(notifyException, false);
        }
        return result;
    }

    public final void show(final Activity activity) {
        AdException notifyException = null;

        try {
            ContextHolder.init(activity);
            if (!Looper.getMainLooper().equals(Looper.myLooper())) {
                ThreadUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        RewardedAdManager.this.show(activity);
                    }
                });

                return;
            }

            ErrorLogger.debug("BribeTra.Rewarded.show()");
            EnvironmentCheck.check();

            if (activity == null) {
                throw new MissingActivityException("show()");
            }
            // show skips the manifest and configuration steps and relies on AdLoader already being
            // initialized, normally by an earlier fetch.
            AdLoader.checkInitialized(activity);
            ActivityHolder.update(activity);

            RewardedAdHandler.getInstance().show(true, false);
        } catch (AdException e) {
            notifyException = e;
        } catch (Throwable e) {
            Logger.report("BribeTraRewarded.show", e);
            notifyException = new WrappedAdException(e);
        }

        if (notifyException != null) {
            // Unlike fetch and isReady, show passes its errors on to the listener.
            RewardedAdManager.reportError(notifyException, true);
        }
    }
}
