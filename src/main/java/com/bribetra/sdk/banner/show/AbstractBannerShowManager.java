/*
 * Shared base for banner show managers: it keeps the banner view, listener, loader, session and
 * adapter handed in by the constructor, plus the requested size, visibility and delay that are set
 * later. Subclasses use createLayoutParams() to size the adapter's ad view inside the banner view,
 * validateSize() to reject a banner size that the screen or the view's room cannot hold, and
 * handleError() to pass failures on to the session. The lifecycle hooks and onVisibilityChanged()
 * do nothing here, so a subclass overrides only those it needs.
 */
package com.bribetra.sdk.banner.show;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bribetra.sdk.BannerView;
import com.bribetra.sdk.core.AdLoader;
import com.bribetra.sdk.core.format.banner.BannerAdapter;
import com.bribetra.sdk.core.format.banner.BannerSession;
import com.bribetra.sdk.error.exception.AdException;
import com.bribetra.sdk.error.exception.banner.BannerSizeException;
import com.bribetra.sdk.model.ad.AdSize;
import com.bribetra.sdk.model.ad.BannerSize;
import com.bribetra.sdk.util.ErrorLogger;
import com.bribetra.sdk.util.Logger;
import com.bribetra.sdk.util.display.ScreenUtil;

public abstract class AbstractBannerShowManager {

    protected BannerAdapter bannerAdapter;
    protected BannerListener listener;
    protected BannerView bannerView;
    protected BannerSession bannerSession;
    protected AdLoader adLoader;

    /**
     * Null until setVisibility() is called; the visibility listener treats null as View.VISIBLE.
     */
    protected Integer visibility = null;
    protected int delay = 0;
    /**
     * The requested banner size. Both createLayoutParams() and validateSize() dereference it, so
     * setBannerSize() has to be called before either of them.
     */
    protected BannerSize bannerSize;

    public AbstractBannerShowManager(BannerView bannerView, BannerListener listener, AdLoader adLoader, BannerSession bannerSession, BannerAdapter bannerAdapter) {
        this.bannerView = bannerView;
        this.listener = listener;
        this.adLoader = adLoader;
        this.bannerAdapter = bannerAdapter;
        this.bannerSession = bannerSession;
    }

    /**
     * Empty by default; a subclass that needs this event overrides it.
     */
    public void onStart() {
    }

    public void onStop() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    /**
     * Builds the params the ad view is added with. An ad that already has params gets a copy of
     * them. Otherwise, BANNER_AUTO fills the parent's width with wrap_content height, and any
     * other size is converted to pixels using the banner view's display metrics. In every case the
     * ad is centred horizontally.
     */
    protected final LinearLayout.LayoutParams createLayoutParams(View ad) {
        LinearLayout.LayoutParams result = null;

        if (ad.getLayoutParams() == null) {
            if (this.bannerSize == BannerSize.BANNER_AUTO) {
                result = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            } else
                result = new LinearLayout.LayoutParams(this.bannerSize.getWidthPixels(this.bannerView.getResources().getDisplayMetrics()), this.bannerSize.getHeightPixels(this.bannerView.getResources().getDisplayMetrics()));
        } else {
            result = new LinearLayout.LayoutParams(ad.getLayoutParams());
        }

        result.gravity = Gravity.CENTER_HORIZONTAL;
        return result;
    }

    protected final AdSize getAdSize() {
        return this.bannerAdapter.getAdSize();
    }

    public final void setBannerSize(BannerSize bannerSize) {
        this.bannerSize = bannerSize;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    /**
     * Allow to set some specific behaviour when the view is shown or hidden.
     *
     * @param visible Tell if the view is shown or hidden
     */
    public void onVisibilityChanged(boolean visible) {
        // Override if needed.
    }

    /**
     * Prints the error and forwards it to the session. Anything thrown while doing so is logged
     * and reported instead of propagating, so the caller's error path cannot itself throw.
     */
    protected final void handleError(AdException e) {
        try {
            e.print();
            this.bannerSession.onError(e);
        } catch (Throwable th) {
            ErrorLogger.error("BannerView.printShowError", th);
            Logger.report("BannerView.printShowError", th);
        }
    }

    public final void validateSize() throws BannerSizeException {

        // A fixed size must first fit the whole display in pixels. BANNER_AUTO skips this screen
        // check but still goes through the view checks below.
        if (this.bannerSize != BannerSize.BANNER_AUTO) {
            int width = ScreenUtil.getDisplayMetrics(this.bannerView.getContext()).widthPixels;
            int height = ScreenUtil.getDisplayMetrics(this.bannerView.getContext()).heightPixels;

            if (!this.bannerSize.fits(this.bannerView.getContext(), width, height)) {
                throw new BannerSizeException(this.bannerView, this.bannerSize);
            }
        }

        // If the BannerView current measured sizes are defined
        if (this.bannerView.getMeasuredWidth() > 0 || this.bannerView.getMeasuredHeight() > 0) {
            ViewGroup.LayoutParams layoutParams = this.bannerView.getLayoutParams();
            int width = layoutParams.width != ViewGroup.LayoutParams.WRAP_CONTENT ? this.bannerView.getMeasuredWidth() : layoutParams.width;
            int height = layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT ? this.bannerView.getMeasuredHeight() : layoutParams.height;

            Context context = this.bannerView.getContext();
            boolean fits;

            // Compare against the activity content size when it is known
            View content = null;
            if (context instanceof Activity) {
                content = ((Activity) context).findViewById(android.R.id.content);
            }

            if (content == null) {
                fits = this.bannerSize.fits(context, width, height);
            } else {
                // getWidth() and getHeight() are 0 before the content view has been laid out, so
                // the measured size is used as a fallback.
                int contentWidth = content.getWidth();
                if (contentWidth == 0) {
                    contentWidth = content.getMeasuredWidth();
                }
                int contentHeight = content.getHeight();
                if (contentHeight == 0) {
                    contentHeight = content.getMeasuredHeight();
                }

                // When the content size is known, the comparison is done in dp and includes the
                // content width. If either content dimension is still 0, it falls back to the same
                // pixel check used when no activity content is found.
                if (contentWidth != 0 && contentHeight != 0) {
                    int widthDp = ScreenUtil.pxToDp(context, width);
                    int heightDp = ScreenUtil.pxToDp(context, height);
                    int contentWidthDp = ScreenUtil.pxToDp(context, contentWidth);
                    fits = this.bannerSize.fits(widthDp, heightDp, contentWidthDp);
                } else {
                    fits = this.bannerSize.fits(context, width, height);
                }
            }

            if (!fits) {
                throw new BannerSizeException(this.bannerView, this.bannerSize);
            }
        } else {

            // Try to evaluate the BannerView max size using its layout parameters
            ViewGroup.LayoutParams layoutParams = this.bannerView.getLayoutParams();

            if (layoutParams != null) {
                if (!this.bannerSize.fits(this.bannerView.getContext(), layoutParams.width, layoutParams.height)) {
                    throw new BannerSizeException(this.bannerView, this.bannerSize);
                }
            }
        }
    }

}
