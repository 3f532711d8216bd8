package com.bribetra.sdk.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * Moves work to the main thread, where every listener of the app is called.
 */
public final class ThreadUtil {

    private ThreadUtil() {
    }

    public static void runOnMainThread(Runnable runnable) {
        // Posted even when already on the main thread, so the work always runs later and never
        // inline.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * A missing listener has nothing to hear, so nothing is posted for it.
     */
    public static void runForListener(Object listener, Runnable runnable) {
        if (listener != null) {
            ThreadUtil.runOnMainThread(runnable);
        }
    }

    /**
     * Blocks the calling thread until the main thread has computed the value. Never call it from
     * the main thread itself.
     */
    public static <T> T callOnMainThread(Callable<T> callable) throws Exception {
        FutureTask<T> task = new FutureTask<>(callable);
        ThreadUtil.runOnMainThread(task);
        // Called on the main thread, this waits forever, because the task is queued behind the
        // waiting call. An exception thrown by the callable comes back wrapped in
        // ExecutionException.
        return task.get();
    }
}
