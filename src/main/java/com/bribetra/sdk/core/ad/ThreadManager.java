package com.bribetra.sdk.core.ad;

import com.bribetra.sdk.model.type.AdType;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One background thread per ad type, where the networks are asked. Requests of one type run one
 * after the other; those of different types do not wait for each other.
 */
public class ThreadManager {
    /**
     * Guarded by its own lock in getInstance, so each type gets exactly one manager.
     */
    private static final Map<AdType, ThreadManager> instances = new EnumMap<>(AdType.class);

    /**
     * Created together with the manager on the first request of its type. Nothing here shuts it
     * down.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private ThreadManager() {
    }

    public static ThreadManager getInstance(AdType adType) {
        synchronized (ThreadManager.instances) {
            ThreadManager threadManager = ThreadManager.instances.get(adType);
            if (threadManager == null) {
                threadManager = new ThreadManager();
                ThreadManager.instances.put(adType, threadManager);
            }

            return threadManager;
        }
    }

    public void post(Runnable runnable) {
        // A task that throws ends only itself. Later tasks of the same type still run.
        this.executor.execute(runnable);
    }
}
