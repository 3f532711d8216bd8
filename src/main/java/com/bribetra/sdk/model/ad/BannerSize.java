package com.bribetra.sdk.model.ad;

import android.content.Context;
import android.util.DisplayMetrics;

import com.bribetra.sdk.util.display.ScreenUtil;

/**
 * The banner sizes an app can ask for, in dp. BANNER_AUTO has no width of its own: it takes the
 * width of its container.
 */
public enum BannerSize {
    /**
     * Width 0 means no width of its own: any available width holds it, and getWidthPixels returns
     * 0.
     */
    BANNER_AUTO(0, 50),
    BANNER_320x50(320, 50),
    BANNER_300x250(300, 250),
    BANNER_728x90(728, 90);

    private final int width;
    private final int height;

    BannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidthPixels(DisplayMetrics metrics) {
        // Rounded to whole pixels. For example, 320 dp at density 2.75 is 880 px, and 50 dp at
        // density 1.5 is 75 px.
        return Math.round(this.width * metrics.density);
    }

    public int getHeightPixels(DisplayMetrics metrics) {
        return Math.round(this.height * metrics.density);
    }

    /**
     * A space given in pixels holds the banner when each dimension is negative (MATCH_PARENT or
     * WRAP_CONTENT: the view adapts) or at least the banner's.
     */
    public boolean fits(Context context, int width, int height) {
        DisplayMetrics metrics = ScreenUtil.getDisplayMetrics(context);
        return BannerSize.holds(width, this.getWidthPixels(metrics)) && BannerSize.holds(height, this.getHeightPixels(metrics));
    }

    /**
     * The same rule in dp, where the activity's content must also be wide enough for the banner.
     */
    public boolean fits(int widthDp, int heightDp, int contentWidthDp) {
        // Unlike the view's own dimensions, the content width is never treated as adaptive, so a
        // negative value always fails.
        return BannerSize.holds(widthDp, this.width) && BannerSize.holds(heightDp, this.height) && contentWidthDp >= this.width;
    }

    private static boolean holds(int available, int needed) {
        // For example, 300x250 needs at least 300 by 250. A value of -1 (MATCH_PARENT) or -2
        // (WRAP_CONTENT) passes either check.
        return available < 0 || available >= needed;
    }
}
