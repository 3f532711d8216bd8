package com.bribetra.sdk.util.display;

import android.content.Context;
import android.util.DisplayMetrics;

public final class ScreenUtil {

    private ScreenUtil() {
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * Pixels to density-independent pixels, rounded to the nearest whole dp.
     */
    public static int pxToDp(Context context, int px) {
        // Float division, then rounding: at density 1.5, 75 px gives 50 dp and 76 px gives 51.
        return Math.round(px / ScreenUtil.getDisplayMetrics(context).density);
    }
}
