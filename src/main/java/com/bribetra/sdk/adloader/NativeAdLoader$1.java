package com.bribetra.sdk.adloader;

import android.content.Context;

import com.bribetra.sdk.BribeTraNativeEventListener;

/**
 * Re-enters load on the main thread with the caller's context, count and listener unchanged.
 */
final class NativeAdLoader$1 implements Runnable {
    final NativeAdLoader loader;
    final Context context;
    final int adCount;
    final BribeTraNativeEventListener listener;

    NativeAdLoader$1(NativeAdLoader loader, Context context, int i, BribeTraNativeEventListener listener) {
        this.loader = loader;
        this.context = context;
        adCount = i;
        this.listener = listener;
    }

    @Override
    public final void run() {
        loader.load(context, adCount, listener);
    }
}
