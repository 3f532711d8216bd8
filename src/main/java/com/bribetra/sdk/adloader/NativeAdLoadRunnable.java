/*
 * Defers a native ad load by keeping the loader, context, ad count and listener, so that
 * NativeAdLoader.load can hand it to ThreadUtil.runOnMainThread and later run itself again with
 * the same arguments.
 */
package com.bribetra.sdk.adloader;

import android.content.Context;

import com.bribetra.sdk.BribeTraNativeEventListener;

final class NativeAdLoadRunnable implements Runnable {
    final NativeAdLoader loader;
    final Context context;
    final int adCount;
    final BribeTraNativeEventListener listener;

    NativeAdLoadRunnable(NativeAdLoader loader, Context context, int adCount, BribeTraNativeEventListener listener) {
        this.loader = loader;
        this.context = context;
        this.adCount = adCount;
        this.listener = listener;
    }

    @Override
    public final void run() {
        loader.load(context, adCount, listener);
    }
}
