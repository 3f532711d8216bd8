/*
 * Loads native ads for each event listener, preloads their icon and cover images, fills image
 * views, and releases cached images that nobody waits on any more. The public entry points move to
 * the main looper first, then work through one NativeAdHandler per listener, whose
 * NativeAdEventDispatcher calls back into checkAdLoaded or onLoadFailed. Three maps are shared:
 * listener to pending handler, resource to the handlers still waiting for it, and resource to the
 * image views waiting to show it, each guarded by synchronizing on the map itself. The cache
 * listener empties these maps as downloads finish or fail, and delivers a handler's ads once it
 * waits on nothing. releaseUnusedResources prunes stale entries after load, link, setImageBitmap,
 * destroy and each cached resource.
 */
package com.bribetra.sdk.adloader;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bribetra.sdk.BribeTraNativeEventListener;
import com.bribetra.sdk.NativeAd;
import com.bribetra.sdk.core.AdLoader;
import com.bribetra.sdk.core.ad.AdRegistry;
import com.bribetra.sdk.core.ad.NetworkConnectivityManager;
import com.bribetra.sdk.core.ad.NetworkInfoBuilder;
import com.bribetra.sdk.core.ad.ThreadManager;
import com.bribetra.sdk.core.ad.mediation.descriptor.NetworkDescriptor;
import com.bribetra.sdk.core.ad.nativead.AdsLoadedRunnable;
import com.bribetra.sdk.core.ad.nativead.ImagePreloadChecker;
import com.bribetra.sdk.core.ad.nativead.LoadErrorRunnable;
import com.bribetra.sdk.core.ad.nativead.NativeAdEventDispatcher;
import com.bribetra.sdk.core.ad.nativead.NativeAdHandler;
import com.bribetra.sdk.core.ad.tracking.TrackerManager;
import com.bribetra.sdk.core.cache.CacheCleanupRunnable;
import com.bribetra.sdk.core.cache.ResourceCache;
import com.bribetra.sdk.error.exception.AdException;
import com.bribetra.sdk.error.exception.MissingContextException;
import com.bribetra.sdk.error.exception.ResourceCacheFailedException;
import com.bribetra.sdk.error.exception.WrappedAdException;
import com.bribetra.sdk.error.exception.nativead.NativeAdLinkException;
import com.bribetra.sdk.error.exception.nativead.TooManyAdsException;
import com.bribetra.sdk.mediation.nativead.InternalNativeAd;
import com.bribetra.sdk.model.resource.ImageResource;
import com.bribetra.sdk.model.resource.Resource;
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

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Passed as the callback to every NativeAdEventDispatcher this class creates, which is how
 * checkAdLoaded and onLoadFailed get called.
 */
public class NativeAdLoader implements NativeAdEventDispatcher.Callback {
    /**
     * volatile together with the double-checked locking in getInstance, so a thread that sees a
     * non-null instance also sees it fully constructed.
     */
    private static volatile NativeAdLoader instance = null;
    /**
     * Holds one pending handler per listener, from getOrCreateAdHandler until notifyAdLoaded or
     * removeListenerAndCancel removes it, so a second load() with the same listener while one is
     * pending reuses that handler.
     */
    private final Map<BribeTraNativeEventListener, NativeAdHandler> adHandlersByListener;
    /**
     * Maps a resource to the handlers still waiting for it; a handler counts as ready only when it
     * appears in no set, and an entry whose set becomes empty has its resource released from the
     * ResourceCache.
     */
    private final Map<Resource, Set<NativeAdHandler>> adsByResource;
    /**
     * Maps a resource to the image views waiting to show it; the views are held weakly so a
     * registration does not keep a view alive, and cleared references are pruned by
     * releaseUnusedResources.
     */
    private final Map<Resource, List<WeakReference<ImageView>>> imageViewsByResource;
    /**
     * Attached by createResourceRequest to every image request this class makes, so all cache
     * results come back through these two methods.
     */
    private Resource.OnResourceCacheListener resourceCacheListener = new Resource.OnResourceCacheListener() {

        @Override
        public final void onResourceCached(Resource resource) {
            try {
                synchronized (NativeAdLoader.this.adsByResource) {
                    // The entry is removed before the completeness check below, so that check only
                    // finds other resources the handler still waits on.
                    Set<NativeAdHandler> adHandlers = NativeAdLoader.this.adsByResource.remove(resource);

                    if (adHandlers != null) {
                        for (NativeAdHandler adHandler : adHandlers) {
                            // Copies the decoded size to each icon or cover whose URL matches this
                            // resource; applyImageSize skips all others.
                            for (InternalNativeAd ad : adHandler.getAds(false)) {
                                applyImageSize(resource, (InternalNativeAd.InternalImage) ad.getIcon());
                                applyImageSize(resource, (InternalNativeAd.InternalImage) ad.getCover());
                            }
                        }

                        // Example: a handler waiting on icon R1 and cover R2 sits in both sets;
                        // when R1 arrives it is still found under R2 and is skipped, and when R2
                        // arrives it is found nowhere, so its ads are delivered.
                        for (NativeAdHandler adHandler : adHandlers) {
                            boolean complete = true;
                            for (Set<NativeAdHandler> entries : NativeAdLoader.this.adsByResource.values()) {
                                if (entries.contains(adHandler)) {
                                    complete = false;
                                    break;
                                }
                            }
                            if (complete) {
                                notifyAdLoaded(adHandler);
                            }
                        }
                    }
                }

                // The views are served under their own lock, after the adsByResource lock is
                // released, so the two locks are never held together here.
                synchronized (NativeAdLoader.this.imageViewsByResource) {
                    List<WeakReference<ImageView>> entries = NativeAdLoader.this.imageViewsByResource.get(resource);
                    if (entries != null) {
                        for (WeakReference<ImageView> imageViewReference : entries) {
                            ImageView imageView = imageViewReference.get();

                            // Views that were garbage collected are skipped; the whole entry is
                            // removed after the loop either way.
                            if (imageView != null) {
                                ResourceCache resourceCache = ResourceCache.getInstance();
                                long lastModified = System.currentTimeMillis();
                                // Refresh the cached file's timestamp before displaying it.
                                resource.file.setLastModified(lastModified);
                                // The cleanup task runs on the cache's own executor and receives
                                // the same timestamp that was just written to the file.
                                resourceCache.executor.submit(new CacheCleanupRunnable(resourceCache, resource, lastModified));
                                // The file is decoded once for each live view, on this thread, so
                                // a resource shown in two views is decoded twice.
                                imageView.setImageBitmap(BitmapFactory.decodeFile(resource.file.getAbsolutePath()));
                            }
                        }
                        NativeAdLoader.this.imageViewsByResource.remove(resource);
                    }
                }

                // Once the views are served, resources that no live view or active handler waits
                // on are released.
                NativeAdLoader.this.releaseUnusedResources();
            } catch (Throwable e) {
                ErrorLogger.error("BribeTraNative#OnResourceCacheListener.onResourceCached", e);
                Logger.report("BribeTraNative#OnResourceCacheListener.onResourceCached", AdType.NATIVE, e);
            }
        }

        @Override
        public final void onResourceCacheFailed(Resource resource) {
            try {
                synchronized (NativeAdLoader.this.imageViewsByResource) {
                    NativeAdLoader.this.imageViewsByResource.remove(resource);
                }

                // The entry is removed first, so the set being looped over is no longer in the map
                // that removeListenerAndCancel walks.
                synchronized (NativeAdLoader.this.adsByResource) {
                    final Set<NativeAdHandler> adHandlers = NativeAdLoader.this.adsByResource.remove(resource);

                    if (adHandlers != null) {
                        for (NativeAdHandler adHandler : adHandlers) {
                            NativeAdLoader.notifyLoadError(new ResourceCacheFailedException(), adHandler.eventDispatcher);
                            // The detached listener is passed on, and removeListenerAndCancel does
                            // nothing when it is null; its nested lock on adsByResource is already
                            // held by this thread, and Java monitors are reentrant, so it does not
                            // block.
                            BribeTraNativeEventListener listener = adHandler.eventDispatcher.detachListener();

                            NativeAdLoader.this.removeListenerAndCancel(listener);
                        }
                    }
                }
            } catch (Throwable e) {
                ErrorLogger.error("BribeTraNative#OnResourceCacheListener.onResourceCached", e);
                Logger.report("BribeTraNative#OnResourceCacheListener.onResourceCached", AdType.NATIVE, e);
            }
        }

        // Only an ImageResource carries a size, and only the image whose URL equals the resource's
        // URL gets it; a null image, as for an ad without icon or cover, is skipped.
        private void applyImageSize(Resource resource, InternalNativeAd.InternalImage image) {
            if (image != null && resource instanceof ImageResource) {
                if (image.getUrl().equals(resource.url)) {
                    ImageResource r = (ImageResource) resource;
                    image.width = r.width;
                    image.height = r.height;
                }
            }
        }
    };

    public NativeAdLoader() {
        this.adHandlersByListener = new HashMap<>();
        this.adsByResource = new HashMap<>();
        this.imageViewsByResource = new HashMap<>();
    }

    public static NativeAdLoader getInstance() {
        if (NativeAdLoader.instance == null) {
            synchronized (NativeAdLoader.class) {
                if (NativeAdLoader.instance == null) {
                    NativeAdLoader.instance = new NativeAdLoader();
                }
            }
        }

        return NativeAdLoader.instance;
    }

    /**
     * Builds the cache request for one image: icons get priority 25 and every other type 50, the
     * declared size is copied only when both width and height are known, and an InternalImage also
     * passes its resourceId. Example: a cover with width 300 and null height gets priority 50 and
     * no size.
     */
    private ImageResource createResourceRequest(NativeAd.Image image) {
        ImageResource resourceRequest = new ImageResource(image.getUrl());
        resourceRequest.priority = (image.getType() == NativeAd.Image.Type.ICON) ? 25 : 50;
        resourceRequest.cacheListener = this.resourceCacheListener;
        if (image.getWidth() != null && image.getHeight() != null) {
            resourceRequest.width = image.getWidth();
            resourceRequest.height = image.getHeight();
        }
        if (image instanceof InternalNativeAd.InternalImage) {
            InternalNativeAd.InternalImage imgAdapter = (InternalNativeAd.InternalImage) image;
            resourceRequest.resourceId = imgAdapter.resourceId;
        }

        return resourceRequest;
    }

    /**
     * Delivers a handler's ads once. The handler is removed from adHandlersByListener first, so
     * later callbacks for this listener find nothing and a new load() builds a fresh handler. The
     * ads are copied into a new list and handed to the listener through ThreadUtil.runForListener;
     * an empty list delivers nothing. Failures go to notifyLoadError on the same dispatcher.
     */
    private void notifyAdLoaded(final NativeAdHandler adHandler) {
        AdException notifyException = null;
        NativeAdEventDispatcher dispatcher = adHandler.eventDispatcher;

        try {
            final NativeAdHandler removedHandler;
            synchronized (this.adHandlersByListener) {
                removedHandler = this.adHandlersByListener.remove(dispatcher.listener);
            }

            final List<InternalNativeAd> adList = removedHandler.getAds(true);

            if (adList.size() > 0) {
                final ArrayList<InternalNativeAd> ads = new ArrayList<>(adList);

                ThreadUtil.runForListener(dispatcher.listener, new AdsLoadedRunnable(dispatcher, ads));
            }
        } catch (AdException e) {
            notifyException = e;
        } catch (Throwable e) {
            notifyException = new WrappedAdException(e);
            Logger.report("BribeTraNative.notifyNativeAdLoaded", AdType.NATIVE, e);
        }

        if (notifyException != null) {
            NativeAdLoader.notifyLoadError(notifyException, dispatcher);
        }
    }

    /**
     * Returns true only when a download was registered, which keeps checkAdLoaded waiting for
     * onResourceCached; false means the image is already cached and valid, and its size is taken
     * from the request instead.
     */
    private boolean queueImageDownload(NativeAd.Image image, NativeAdHandler adHandler) {
        boolean result = false;

        final ImageResource resourceRequest = this.createResourceRequest(image);
        if (!ResourceCache.getInstance().isCached(resourceRequest) || !resourceRequest.isValid()) {
            synchronized (this.adsByResource) {
                // The map is keyed by the Resource that enqueue returns, not by the request; the
                // value is a set, so a handler registered twice for the same resource appears in
                // it once.
                Resource resource = ResourceCache.getInstance().enqueue(resourceRequest);
                Set<NativeAdHandler> handlerList = this.adsByResource.get(resource);
                if (handlerList == null) {
                    handlerList = new HashSet<>();
                    this.adsByResource.put(resource, handlerList);
                }

                handlerList.add(adHandler);
                result = true;
            }
        } else {
            // The size is only filled in when the image lacks width or height, so a declared size
            // is left as it is.
            InternalNativeAd.InternalImage nativeImg = (InternalNativeAd.InternalImage) image;
            if (image.getWidth() == null || image.getHeight() == null) {
                nativeImg.width = resourceRequest.width;
                nativeImg.height = resourceRequest.height;
            }
        }

        return result;
    }

    /**
     * Returns the pending handler for this listener, or builds one from the shared singletons, a
     * new dispatcher and new per-load helpers. count is used only when a handler is created, so a
     * repeated load() with another count while one is pending keeps the first count.
     */
    private NativeAdHandler getOrCreateAdHandler(Context context, int count, BribeTraNativeEventListener eventListener) {
        synchronized (this.adHandlersByListener) {
            NativeAdHandler adHandler = this.adHandlersByListener.get(eventListener);
            if (adHandler == null) {
                AdLoader adLoader = AdLoader.getInstance();
                ConfigurationManager configurationManager = ConfigurationManager.getInstance();
                AdRegistry adRegistry = AdRegistry.getInstance();
                ThreadManager threadManager = ThreadManager.getInstance(AdType.NATIVE);

                NetworkDescriptor descriptor = new NetworkDescriptor();
                NetworkConnectivityManager networkConnectivityManager = new NetworkConnectivityManager(AdType.NATIVE, adLoader);
                NetworkInfoBuilder networkInfoBuilder = new NetworkInfoBuilder(AdType.NATIVE, adLoader, networkConnectivityManager, adRegistry);
                TrackerManager trackerManager = TrackerManager.getInstance();

                // The dispatcher gets this loader as its callback, tying the new handler to
                // checkAdLoaded and onLoadFailed.
                NativeAdEventDispatcher dispatcher = new NativeAdEventDispatcher(eventListener, this);

                adHandler = new NativeAdHandler(
                        context,
                        adLoader,
                        configurationManager,
                        dispatcher,
                        adRegistry,
                        descriptor,
                        networkInfoBuilder,
                        trackerManager,
                        threadManager,
                        count
                );

                this.adHandlersByListener.put(eventListener, adHandler);
            }

            return adHandler;
        }
    }

    /**
     * Prunes both maps and releases each resource left with nobody to serve: first the views whose
     * weak reference was cleared, then the handlers whose dispatcher is no longer active. Example:
     * a resource with two registered views, one of them collected, keeps its entry; once both are
     * collected, the resource is released and its entry removed.
     */
    private void releaseUnusedResources() {
        ResourceCache resourceCache = ResourceCache.getInstance();

        synchronized (this.imageViewsByResource) {
            Iterator<Map.Entry<Resource, List<WeakReference<ImageView>>>> imageViewsIterator = this.imageViewsByResource.entrySet().iterator();
            while (imageViewsIterator.hasNext()) {
                Map.Entry<Resource, List<WeakReference<ImageView>>> imageViewsEntry = imageViewsIterator.next();
                List<WeakReference<ImageView>> references = imageViewsEntry.getValue();

                // Removal goes through the iterators, because removing from the list or the map
                // directly inside these loops would throw ConcurrentModificationException.
                Iterator<WeakReference<ImageView>> referencesIterator = references.iterator();
                while (referencesIterator.hasNext()) {
                    WeakReference<ImageView> reference = referencesIterator.next();
                    ImageView img = reference.get();
                    if (img == null) {
                        referencesIterator.remove();
                    }
                }

                if (references.isEmpty()) {
                    resourceCache.release(imageViewsEntry.getKey());
                    imageViewsIterator.remove();
                }
            }
        }

        synchronized (this.adsByResource) {
            Iterator<Map.Entry<Resource, Set<NativeAdHandler>>> adsIterator = this.adsByResource.entrySet().iterator();
            while (adsIterator.hasNext()) {
                Map.Entry<Resource, Set<NativeAdHandler>> adsEntry = adsIterator.next();
                Set<NativeAdHandler> ads = adsEntry.getValue();

                Iterator<NativeAdHandler> adIterator = ads.iterator();
                while (adIterator.hasNext()) {
                    NativeAdHandler ad = adIterator.next();

                    // A handler whose dispatcher is not active no longer counts as waiting, so it
                    // cannot hold a resource in the cache.
                    if (!ad.eventDispatcher.isActive()) {
                        adIterator.remove();
                    }
                }

                if (ads.isEmpty()) {
                    resourceCache.release(adsEntry.getKey());
                    adsIterator.remove();
                }
            }
        }
    }

    /**
     * Abandons a listener's pending load: removes its handler, detaches the dispatcher's listener,
     * and drops the handler from every resource set, releasing a resource only when this removal
     * emptied its set. A null listener, or one with no pending handler, does nothing; errors are
     * logged and swallowed.
     */
    private void removeListenerAndCancel(final BribeTraNativeEventListener eventListener) {
        try {
            if (eventListener != null) {
                NativeAdHandler adHandler;
                synchronized (this.adHandlersByListener) {
                    adHandler = this.adHandlersByListener.remove(eventListener);
                }

                if (adHandler != null) {
                    adHandler.eventDispatcher.detachListener();

                    ResourceCache resourceCache = ResourceCache.getInstance();
                    synchronized (this.adsByResource) {
                        Iterator<Map.Entry<Resource, Set<NativeAdHandler>>> it = this.adsByResource.entrySet().iterator();
                        while (it.hasNext()) {
                            Map.Entry<Resource, Set<NativeAdHandler>> entry = it.next();
                            if (entry.getValue() != null) {
                                if (entry.getValue().remove(adHandler)) {
                                    if (entry.getValue().isEmpty()) {
                                        resourceCache.release(entry.getKey());
                                        it.remove();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            ErrorLogger.error("BribeTraNative.removeEventListenerAndCancelAllResources", e);
            Logger.report("BribeTraNative.removeEventListenerAndCancelAllResources", AdType.NATIVE, e);
        }
    }

    /**
     * Prints the error, then posts a LoadErrorRunnable for the dispatcher's listener through
     * ThreadUtil.runForListener; with a null dispatcher the error is only printed. Failures while
     * reporting are logged and swallowed.
     */
    private static void notifyLoadError(final AdException adException, final NativeAdEventDispatcher dispatcher) {
        try {
            adException.print();

            if (dispatcher != null) {
                ThreadUtil.runForListener(dispatcher.listener, new LoadErrorRunnable(dispatcher, adException));
            }
        } catch (Throwable e) {
            ErrorLogger.error("BribeTraNative.printSdkError", e);
            Logger.report("BribeTraNative.printSdkError", e);
        }
    }

    /**
     * Public entry point for one native load. Off the main looper it only records the context and
     * re-posts itself as a NativeAdLoadRunnable. On the main looper it runs the environment,
     * context, count and manifest checks, sets up configuration and AdLoader, resets shared state
     * after a configuration change, then starts the handler's loads. Any failure reaches the
     * listener through a new dispatcher and then cancels what the listener had registered.
     */
    public final void load(final Context context, final int count, final BribeTraNativeEventListener eventListener) {
        AdException adException = null;

        try {
            // Runs before the thread check, so it runs on the caller's thread and again when the
            // re-posted load runs.
            ContextHolder.init(context);
            if (!Looper.getMainLooper().equals(Looper.myLooper())) {
                ThreadUtil.runOnMainThread(new NativeAdLoadRunnable(this, context, count, eventListener));

                return;
            }

            ErrorLogger.debug("BribeTra.Native.load()");
            EnvironmentCheck.check();

            if (context == null) {
                throw new MissingContextException("load()");
            }
            // Only an upper bound is checked here: a count of 10 passes and 11 throws
            // TooManyAdsException.
            if (count > 10) {
                throw new TooManyAdsException();
            }

            ManifestCheck.check(context);
            ConfigurationState.init(context);
            AdLoader.initialize(context);

            // When the configuration has changed, configuration, AdLoader and runtime state are
            // reset before the handler is built, and the change is marked as handled so later
            // calls skip this.
            if (ConfigurationState.hasChanged()) {
                ErrorLogger.debug("Configuration changed.");

                ConfigurationManager.getInstance().reset();
                AdLoader.getInstance().reset();
                RuntimeState.reset();

                ConfigurationState.markUpToDate();
            }

            // A handler already pending for this listener is reused, not duplicated.
            NativeAdHandler adHandler = this.getOrCreateAdHandler(context, count, eventListener);
            adHandler.loadAds();
            this.releaseUnusedResources();
        } catch (AdException e) {
            adException = e;
        } catch (Throwable e) {
            adException = new WrappedAdException(e);
            Logger.report("BribeTraNative.load", AdType.NATIVE, e);
        }

        if (adException != null) {
            // A new dispatcher is built because the failure may happen before any handler or
            // dispatcher exists for this listener.
            final NativeAdEventDispatcher dispatcher = new NativeAdEventDispatcher(eventListener, this);
            NativeAdLoader.notifyLoadError(adException, dispatcher);
            this.removeListenerAndCancel(eventListener);
        }
    }

    /**
     * Binds an ad to the app's view group. The arguments are validated on the caller's thread,
     * where any RuntimeException is logged and rethrown; the binding itself runs on the main
     * looper, and the re-posted call validates again. A NativeAdLinkException from the binding is
     * rethrown; other errors are logged and swallowed.
     */
    public final void link(final ViewGroup viewGroup, final NativeAd nativeAd) {
        try {
            if (viewGroup == null) {
                throw new IllegalStateException("viewGroup must not be null");
            }
            if (nativeAd == null) {
                throw new IllegalStateException("nativeAd must not be null");
            }
            if (!(nativeAd instanceof InternalNativeAd)) {
                throw new IllegalStateException("invalid nativeAd");
            }
            ((InternalNativeAd) nativeAd).validate();
        } catch (RuntimeException e) {
            ErrorLogger.debug("BribeTra.Native.link()");
            throw e;
        }

        try {
            // Off the main looper the call is re-posted with the same arguments and returns at
            // once.
            if (!Looper.getMainLooper().equals(Looper.myLooper())) {
                ThreadUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        NativeAdLoader.this.link(viewGroup, nativeAd);
                    }
                });
            } else {
                ErrorLogger.debug("BribeTra.Native.link()");
                InternalNativeAd adImpl = (InternalNativeAd) nativeAd;
                adImpl.source.link(nativeAd, viewGroup);
                this.releaseUnusedResources();
            }
        } catch (NativeAdLinkException e) {
            throw e;
        } catch (Throwable e) {
            ErrorLogger.error("BribeTra.Native.link", e);
            Logger.report("BribeTraNative.link", AdType.NATIVE, e);
        }
    }

    /**
     * Fills an image view without blocking: on the main looper the view is registered weakly under
     * the Resource returned by enqueue, and onResourceCached later decodes the file into every
     * live view registered there. A null view is ignored, and an image that is not an
     * InternalImage clears the view instead.
     */
    public final void setImageBitmap(final ImageView imageView, final NativeAd.Image image) {
        try {
            if (!Looper.getMainLooper().equals(Looper.myLooper())) {
                ThreadUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        NativeAdLoader.this.setImageBitmap(imageView, image);
                    }
                });
            } else {
                ErrorLogger.debug("BribeTra.Native.setImageBitmap()");

                if (imageView != null) {
                    if (!(image instanceof InternalNativeAd.InternalImage)) {
                        imageView.setImageBitmap(null);
                    } else {
                        // The context is taken from the view, because this path has no other
                        // context.
                        ContextHolder.init(imageView.getContext());
                        synchronized (this.imageViewsByResource) {
                            // The request is built and enqueued inside the lock, so the enqueue
                            // and the view's registration happen under one hold of
                            // imageViewsByResource.
                            ImageResource request = this.createResourceRequest(image);
                            Resource resource = ResourceCache.getInstance().enqueue(request);
                            List<WeakReference<ImageView>> references = this.imageViewsByResource.get(resource);
                            if (references == null) {
                                references = new ArrayList<>();
                                this.imageViewsByResource.put(resource, references);
                            }
                            references.add(new WeakReference<>(imageView));
                        }
                        this.releaseUnusedResources();
                    }
                }
            }
        } catch (Throwable e) {
            ErrorLogger.error("BribeTra.Native.setImageBitmap", e);
            Logger.report("BribeTra.Native.setImageBitmap", AdType.NATIVE, e);
        }
    }

    /**
     * Callback from a handler's dispatcher. The ads are delivered at once when no image type is
     * set to preload; otherwise each preloadable icon and cover is queued, and delivery waits for
     * onResourceCached. A listener with no pending handler is ignored.
     */
    @Override
    public final void checkAdLoaded(BribeTraNativeEventListener eventListener) {
        if (eventListener != null) {
            AdException notifyException = null;
            NativeAdHandler adHandler;

            try {
                synchronized (this.adHandlersByListener) {
                    adHandler = this.adHandlersByListener.get(eventListener);
                }
                if (adHandler == null) {
                    return;
                }

                ImagePreloadChecker typeChecker = ImagePreloadChecker.getInstance();
                boolean readyForImageCheck = false;
                // Preloading counts as on if at least one image type should preload; the per-type
                // checks below then decide for icon and cover separately.
                for (NativeAd.Image.Type type : NativeAd.Image.Type.values()) {
                    if (typeChecker.shouldPreload(type)) {
                        readyForImageCheck = true;
                        break;
                    }
                }

                if (!readyForImageCheck) {
                    this.notifyAdLoaded(adHandler);
                } else {
                    int queuedResourceDownloadCount = 0;

                    for (NativeAd ad : adHandler.getAds(false)) {
                        if (ad.getIcon() != null && typeChecker.shouldPreload(NativeAd.Image.Type.ICON)) {
                            if (this.queueImageDownload(ad.getIcon(), adHandler)) {
                                queuedResourceDownloadCount++;
                            }
                        }
                        if (ad.getCover() != null && typeChecker.shouldPreload(NativeAd.Image.Type.COVER)) {
                            if (this.queueImageDownload(ad.getCover(), adHandler)) {
                                queuedResourceDownloadCount++;
                            }
                        }
                    }

                    // Zero means no download was registered, because each preloadable image was
                    // already cached and valid or the ads have no icon or cover; no
                    // onResourceCached will come for this handler, so delivery happens here.
                    // Example: two ads with cached icons and covers not set to preload give a
                    // count of 0.
                    if (queuedResourceDownloadCount == 0) {
                        this.notifyAdLoaded(adHandler);
                    }
                }
            } catch (AdException e) {
                notifyException = e;
            } catch (Throwable e) {
                notifyException = new WrappedAdException(e);
                Logger.report("BribeTraNative.onNativeAdLoadedListener", AdType.NATIVE, e);
            }

            if (notifyException != null) {
                // The handler is cancelled before the error is reported, and a new dispatcher
                // carries the error because the handler's own dispatcher has been detached.
                this.removeListenerAndCancel(eventListener);
                NativeAdLoader.notifyLoadError(notifyException, new NativeAdEventDispatcher(eventListener, this));
            }
        }
    }

    @Override
    public final void onLoadFailed(BribeTraNativeEventListener eventListener, AdException adException) {
        this.removeListenerAndCancel(eventListener);
        NativeAdLoader.notifyLoadError(adException, new NativeAdEventDispatcher(eventListener, this));
    }

    /**
     * Destroy a native ad.
     *
     * @param nativeAd The native ad to destroy.
     */
    public final void destroy(final NativeAd nativeAd) {
        try {
            ErrorLogger.debug("BribeTra.Native.destroy()");
            // Errors are logged and reported here instead of reaching the app.
            this.internalDestroy(nativeAd);
        } catch (Throwable e) {
            ErrorLogger.error("BribeTra.Native.destroy", e);
            Logger.report("BribeTra.Native.destroy", AdType.NATIVE, e);
        }
    }

    /**
     * Destroys one ad on the main looper: it is unlinked from its source, the source is released
     * only if every other ad from it is already destroyed, then the ad is marked destroyed and
     * unused resources are released. Anything that is not an InternalNativeAd, or an ad already
     * destroyed, is ignored, and the destroyed flag is checked again when the re-posted call runs.
     */
    public final void internalDestroy(final NativeAd nativeAd) {
        if (nativeAd instanceof InternalNativeAd) {
            try {
                final InternalNativeAd nativeAdImpl = (InternalNativeAd) nativeAd;
                if (!nativeAdImpl.destroyed) {
                    if (!Looper.getMainLooper().equals(Looper.myLooper())) {
                        ThreadUtil.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                NativeAdLoader.this.internalDestroy(nativeAd);
                            }
                        });
                    } else {
                        nativeAdImpl.source.unlink(nativeAd);

                        // Example: a source with ads A, B and C where A is destroyed; destroying B
                        // finds C alive and keeps the source, and destroying C later finds A and B
                        // destroyed and releases it. The loop stops at the first live ad it finds.
                        boolean allAdsDestroyed = true;

                        for (InternalNativeAd ad : nativeAdImpl.source.getAds()) {
                            if (!allAdsDestroyed) {
                                break;
                            }

                            if (ad != nativeAdImpl) {
                                allAdsDestroyed &= ad.destroyed;
                            }
                        }

                        if (allAdsDestroyed) {
                            nativeAdImpl.source.release();
                        }

                        // The ad is marked destroyed only after the check above, which skips it by
                        // identity, so its own flag has no effect on that check.
                        nativeAdImpl.destroy();
                        this.releaseUnusedResources();
                    }
                }
            } catch (Throwable e) {
                ErrorLogger.error("BribeTra.Native.internalDestroy", e);
                Logger.report("BribeTra.Native.internalDestroy", AdType.NATIVE, e);
            }
        }
    }
}
