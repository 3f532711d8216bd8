/*
 * Shows a loaded banner ad by attaching the adapter's view to the BannerView. This is triggered
 * either by the session reporting the banner visible or by the caller making it VISIBLE for the
 * first time. Both paths run the same attempt: stop if an ad is already attached or shown, defer
 * if the view is hidden or not yet laid out, and otherwise validate the size, add the ad view and
 * tell the callback. Two flags carry state between attempts: firstShow re-arms the trigger in
 * setVisibility() after a hidden view, and waitingForLayout lets onResume() retry after the view
 * had no width. Failures hide the view and go to handleError().
 */
package com.bribetra.sdk.banner.show;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bribetra.sdk.BannerView;
import com.bribetra.sdk.core.AdLoader;
import com.bribetra.sdk.core.format.banner.BannerAdapter;
import com.bribetra.sdk.core.format.banner.BannerSession;
import com.bribetra.sdk.core.format.banner.BannerVisibilityListener;
import com.bribetra.sdk.error.exception.AdException;
import com.bribetra.sdk.error.exception.WrappedAdException;
import com.bribetra.sdk.model.type.AdType;
import com.bribetra.sdk.util.Logger;

public final class BannerViewShowManager extends AbstractBannerShowManager {

    private BannerCallback callback;
    /**
     * Set when an attempt found the view unmeasured; onResume() clears it and schedules a new
     * attempt.
     */
    private boolean waitingForLayout = false;
    /**
     * True until setVisibility(View.VISIBLE) has scheduled an attempt. An attempt that finds the
     * view not VISIBLE sets it back, so the next VISIBLE call schedules again.
     */
    private boolean firstShow = true;

    public BannerViewShowManager(BannerView bannerView, BannerListener listener, AdLoader adLoader, BannerSession bannerSession, BannerAdapter bannerAdapter, BannerCallback callback) {
        super(bannerView, listener, adLoader, bannerSession, bannerAdapter);
        this.callback = callback;
        // The visibilityListener field initializer runs before this constructor body, so a
        // non-null listener is registered here.
        bannerSession.setVisibilityListener(this.visibilityListener);
    }

    @Override
    public final void onResume() {
        if (this.waitingForLayout) {
            this.waitingForLayout = false;
            this.scheduleShow();
        }
    }

    private BannerVisibilityListener visibilityListener = new BannerVisibilityListener() {

        @Override
        public final void onPlayingChanged(final boolean playing) {
        }

        @Override
        public final void onBannerVisibilityChanged(final boolean bannerVisible) {
            // Only the visible event acts; hidden events and playing changes are ignored.
            if (bannerVisible) {

                // The visibility is forced first and then the requested visibility is applied, so
                // the view ends up with the caller's setting when one exists.
                BannerViewShowManager.this.listener.setVisibility(null, true);

                if (visibility != null) {
                    BannerViewShowManager.this.listener.setVisibility(BannerViewShowManager.this.visibility, false);
                } else {
                    BannerViewShowManager.this.listener.setVisibility(View.VISIBLE, false);
                }

                AdException adException = null;

                try {
                    // The checks run in this order. An attached child or a shown adapter ends the
                    // attempt for good, while a hidden or unmeasured view only postpones it
                    // through firstShow or waitingForLayout.
                    if (BannerViewShowManager.this.bannerView.getChildCount() > 0 || BannerViewShowManager.this.bannerAdapter.shown) {
                        return; // Banner is already shown.
                    }

                    if (bannerView.getVisibility() != View.VISIBLE) {
                        // Not visible. Skip display.
                        firstShow = true;
                        return;
                    }

                    if (BannerViewShowManager.this.bannerView.getMeasuredWidth() == 0) {
                        // The bannerView is not yet laid out.
                        waitingForLayout = true;
                        return;
                    }

                    BannerViewShowManager.this.validateSize();

                    View ad = BannerViewShowManager.this.bannerAdapter.getView();

                    BannerViewShowManager.this.bannerView.addView(ad, createLayoutParams(ad));
                    bannerSession.setBannerVisible(false);

                    BannerViewShowManager.this.callback.onShown();

                } catch (AdException e) {
                    adException = e;
                } catch (Throwable throwable) {
                    adException = new WrappedAdException(throwable);
                    Logger.report("BannerViewShowManager.show", AdType.BANNER, throwable);
                }

                if (null != adException) {
                    // Hide BannerView because we can't show the ad.
                    BannerViewShowManager.this.listener.setVisibility(View.GONE, true);
                    BannerViewShowManager.this.handleError(adException); // Notify of the error
                }
            }
        }
    };

    @Override
    public final void setVisibility(int visibility) {
        super.setVisibility(visibility);

        // Only the first VISIBLE call schedules an attempt; later calls just store the value until
        // an attempt resets firstShow.
        if (visibility == View.VISIBLE && this.firstShow) {
            this.firstShow = false;
            this.scheduleShow();
        }
    }

    private void scheduleShow() {
        // Posting to the main looper runs the attempt on the UI thread after the current message,
        // since it adds a child view and reads measured sizes.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public final void run() {

                AdException adException = null;

                try {
                    // Same sequence as in the visibility listener; the two copies have to be kept
                    // in step when either one changes.
                    if (BannerViewShowManager.this.bannerView.getChildCount() > 0 || BannerViewShowManager.this.bannerAdapter.shown) {
                        return; // Banner is already shown.
                    }

                    if (bannerView.getVisibility() != View.VISIBLE) {
                        // Not visible. Skip display.
                        firstShow = true;
                        return;
                    }

                    if (BannerViewShowManager.this.bannerView.getMeasuredWidth() == 0) {
                        // The bannerView is not yet laid out.
                        waitingForLayout = true;
                        return;
                    }

                    BannerViewShowManager.this.validateSize();

                    View ad = BannerViewShowManager.this.bannerAdapter.getView();

                    BannerViewShowManager.this.bannerView.addView(ad, createLayoutParams(ad));
                    bannerSession.setBannerVisible(false);

                    BannerViewShowManager.this.callback.onShown();

                } catch (AdException e) {
                    adException = e;
                } catch (Throwable throwable) {
                    adException = new WrappedAdException(throwable);
                    Logger.report("BannerViewShowManager.show", AdType.BANNER, throwable);
                }

                if (null != adException) {
                    // Hide BannerView because we can't show the ad.
                    BannerViewShowManager.this.listener.setVisibility(View.GONE, true);
                    BannerViewShowManager.this.handleError(adException); // Notify of the error
                }

            }
        });
    }

}
