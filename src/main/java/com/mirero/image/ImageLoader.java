package com.mirero.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.http.AndroidHttpClient;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.mirero.base.http.HttpClientUtils;
import com.mirero.base.util.BitmapUtils;
import com.mirero.image.cache.BitmapCache;
import com.mirero.image.cache.BitmapCacheHelper;
import com.mirero.image.decoder.BitmapDecoder;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpClientStack;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import com.mirero.volley.toolbox.VolleyCache;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Loads bitmaps into ImageContainers. Requests with the same cache key share one fetch, and
 * results are handed out on the main thread in batches.
 */
public class ImageLoader
{
    /**
     * Every delivery and every batch dispatch runs through this main-looper handler.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Volley image loader for the network requests. */
    private final com.android.volley.toolbox.ImageLoader volleyImageLoader;

    final BitmapCache memoryCache;

    final BitmapDecoder decoder;

    /** Requests held back while batching, by cache key. */
    private final HashMap<String, BatchedResponse> delayedRequests = new LinkedHashMap<>();

    /** HashMap of the currently in-flight requests */
    private final HashMap<String, BatchedResponse> inFlightRequests = new HashMap<>();

    /** HashMap of the currently pending responses */
    final HashMap<String, BatchedResponse> batchedResponses = new HashMap<>();

    /** Runnable for in-flight response delivery. */
    Runnable batchRunnable;

    /**
     * When false, get() returns a container that gets a null bitmap at once, with no fetch.
     */
    private boolean requestEnabled = true;

    private final RequestExecutor executor;

    private Resources resources;

    /**
     * While true, new fetches wait in delayedRequests, and main-thread deliveries are retried
     * every 200 ms.
     */
    boolean batching = false;

    public ImageLoader(Context context, ImageConfig config, VolleyCache cache){
        // A null cache falls back to a VolleyCache of 128 * 1024 = 131072.
        if (cache == null) {
            cache = new VolleyCache(128 * 1024);
        }

        this.executor = new RequestExecutor(config.getThreadPoolSize());
        // memoryCache is sized from getMemoryCacheSize. It is the map checked first on every
        // request.
        this.memoryCache = new BitmapCache(config.getMemoryCacheSize());
        // NoOpImageCache makes Volley skip its own memory lookup, so hits come only from
        // memoryCache here.
        this.volleyImageLoader = createImageQueue(context, config, cache, new NoOpImageCache());
        this.decoder = new BitmapDecoder(config.getContext(), cache);
        this.resources = config.getResources();
    }

    private static com.android.volley.toolbox.ImageLoader createImageQueue(Context context, ImageConfig config,
                                      VolleyCache cache, com.android.volley.toolbox.ImageLoader.ImageCache imageCache) {
        final RequestQueue requestQueue = createVolleyQueue(context, config, cache);

        return new com.android.volley.toolbox.ImageLoader(requestQueue, imageCache);
    }

    private static RequestQueue createVolleyQueue(Context context, ImageConfig config, VolleyCache cache) {
        final File cacheDir = new File(config.getCacheDir(), "volley");
        final DiskBasedCache diskBasedCache = new DiskBasedCache(cacheDir, config.getDiskCacheSize());
        final String userAgent = context.getPackageName();
        final BasicNetwork network;
        final HttpStack httpStack;
        // SDK 9 and up use HurlStack. Older releases use AndroidHttpClient, with the package name
        // as user agent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            httpStack = new HurlStack();
        } else {
            httpStack = new HttpClientStack(HttpClientUtils.wrap(AndroidHttpClient.newInstance(userAgent)));
        }
        network = new BasicNetwork(httpStack, cache);
        final RequestQueue queue = new RequestQueue(diskBasedCache, network, config.getVolleyThreadCount());
        // The queue starts here, so its threads run as soon as the loader is built.
        queue.start();
        return queue;
    }

    /**
     * Returns the bitmap of the drawable resource <code>resId</code>, from the cache if it
     * is there, else decoded from the resources and put into the cache.
     *
     * @param context used when no resources were configured
     * @param resId The image resouce id to retrieve
     * @return the bitmap, or null if the resource is not found
     */
    public Bitmap getResourceBitmap(Context context, int resId) {
        // Resource bitmaps are keyed by the decimal id, e.g. resId 42 gives "42".
        String cacheKey = String.valueOf(resId);
        Bitmap bitmap = null;
        if (memoryCache != null) {
            bitmap = memoryCache.getResource(cacheKey);
            if (bitmap != null) {
                return bitmap;
            }
        }

        Drawable drawable;
        try {
            // Configured resources take precedence. context is read only when none were
            // configured.
            if (resources != null) {
                drawable = resources.getDrawable(resId);
            } else {
                drawable = context.getResources().getDrawable(resId);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            return null;
        }

        bitmap = BitmapUtils.drawableToBitmap(drawable);
        if (bitmap != null) {
            // The cache put runs on the executor, so the bitmap can be returned before it is
            // cached.
            executor.submit(new CachePutTask(this, cacheKey, bitmap));
        }
        return bitmap;
    }

    /**
     * Issues a bitmap request with the given URL if that image is not available
     * in the cache.
     *
     * @param requestUrl The url of the remote image
     * @param imageListener The listener to call when the remote image is loaded
     * @return A container object for the request.
     */
    public ImageContainer get(String requestUrl, ImageListener imageListener)
    {
        // Width and height 0, so the cache key starts with "#W0#H0".
        return get(requestUrl, imageListener, 0, 0);
    }

    /**
     * Issues a bitmap request with the given URL if that image is not available
     * in the cache.
     *
     * @param requestUrl The url of the remote image
     * @param imageListener The listener to call when the remote image is loaded
     * @param maxWidth The maximum width to return.
     * @param maxHeight The maximum height to return.
     * @return A container object for the request.
     */
    public ImageContainer get(String requestUrl, ImageListener imageListener,
                              int maxWidth, int maxHeight)
    {
        ImageContainer imageContainer;
        // Loading is disabled, but the listener is still called once, with a null bitmap and
        // isImmediate false.
        if (!requestEnabled) {
            imageContainer = new ImageContainer(requestUrl, null, imageListener);
            imageContainer.setBitmap(null);
        } else {
            RequestFactory requestFactory = new VolleyRequestFactory(this,
                    requestUrl, maxWidth, maxHeight);
            imageContainer = enqueueRequest(requestUrl, imageListener, requestFactory);
        }

        return imageContainer;
    }

    /**
     * Loads the bitmap through {@link BitmapDecoder#decode(String)} on the executor.
     */
    public ImageContainer decode(String requestUrl, ImageListener imageListener) {
        // Decode, fetch and cache requests key on the bare url. They share entries with each
        // other, but not with sized requests.
        RequestFactory requestFactory = new DecodeRequestFactory(this, requestUrl);
        return enqueueRequest(requestUrl, imageListener, requestFactory);
    }

    public ImageContainer decodeSized(String requestUrl,
            ImageListener imageListener, int maxWidth, int maxHeight) {
        RequestFactory requestFactory = new SizedDecodeRequestFactory(
                this, requestUrl, maxWidth, maxHeight);
        return enqueueRequest(requestUrl, imageListener, requestFactory);
    }

    /**
     * Loads the bitmap through {@link BitmapDecoder#fetch(String)} on the executor.
     */
    public ImageContainer fetch(String requestUrl, ImageListener imageListener) {
        RequestFactory requestFactory = new FetchRequestFactory(this, requestUrl);
        return enqueueRequest(requestUrl, imageListener, requestFactory);
    }

    /**
     * Loads the bitmap through {@link BitmapDecoder#fromCache(String)} on the executor.
     */
    public ImageContainer cache(String requestUrl, ImageListener imageListener) {
        RequestFactory requestFactory = new CacheRequestFactory(this, requestUrl);
        return enqueueRequest(requestUrl, imageListener, requestFactory);
    }

    /**
     * Demultiplexes the given request to one or more container
     */
    private ImageContainer enqueueRequest(final String requestUrl,
            final ImageListener imageListener,
            final RequestFactory requestFactory) {
        // The bookkeeping maps are plain HashMaps, so every call must come from the main thread.
        checkMainThread();

        final String cacheKey = requestFactory.getKey();
        final ImageContainer imageContainer = new ImageContainer(requestUrl, cacheKey, imageListener);
        // On a hit the listener is called synchronously, before this method returns.
        final Bitmap cachedBitmap = memoryCache.get(cacheKey);
        if (cachedBitmap != null) {
            imageContainer.setBitmap(cachedBitmap);
        } else {
            // On a miss the listener first gets null with isImmediate true.
            imageContainer.notifyEmpty();

            // Join a request already in flight, else create and track a new one.
            BatchedResponse batchedResponse = inFlightRequests.get(cacheKey);
            if (batchedResponse != null) {
                batchedResponse.addContainer(imageContainer);
            } else {
                // Post the request
                BitmapRequest bitmapRequest = requestFactory.createRequest(
                        new ResponseDelivery(this, cacheKey));
                // While batching, the request is created but not started. It waits in
                // delayedRequests, and later callers for the key join it.
                if (batching) {
                    BatchedResponse delayedRequest = delayedRequests.get(cacheKey);
                    if (delayedRequest != null) {
                        delayedRequest.addContainer(imageContainer);
                    } else {
                        delayedRequests.put(cacheKey,
                                new BatchedResponse(bitmapRequest, imageContainer));
                    }
                } else {
                    // startFetch runs before the entry is put. A response delivered inside
                    // startFetch would reach the cache but no container.
                    bitmapRequest.startFetch();
                    inFlightRequests.put(cacheKey,
                            new BatchedResponse(bitmapRequest, imageContainer));
                }
            }
        }

        return imageContainer;
    }

    ///////////////////////////////////////////////////////////////////////////////
    //                      volley related methods                               //
    ///////////////////////////////////////////////////////////////////////////////

    void deliverResponse(final String cacheKey, final Bitmap bitmap)
    {
        // Off the main thread, post back to it and re-enter, so the maps are touched only there.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new DeliverBitmapTask(this, cacheKey, bitmap));
        } else if (batching) {
            // While batching, DelayedDeliverTask retries this after 200 ms until batching ends.
            mainHandler.postDelayed(new DelayedDeliverTask(this, cacheKey, bitmap), 200);
        } else {
            if (bitmap != null) {
                // Null results are not cached, so a later request for the key fetches again.
                BitmapCacheHelper.put(memoryCache, cacheKey, bitmap);
            }

            // No entry means every container was cancelled or the key was never tracked. The
            // bitmap is still cached.
            BatchedResponse batchedResponse = inFlightRequests.remove(cacheKey);
            if (batchedResponse != null) {
                batchedResponse.bitmap = bitmap;
                addToBatch(cacheKey, batchedResponse);
            }
        }
    }

    private void addToBatch(final String cacheKey, BatchedResponse batchedResponse)
    {
        batchedResponses.put(cacheKey, batchedResponse);
        // Only one dispatcher is pending at a time. Responses arriving within its 100 ms go out
        // together.
        if (batchRunnable == null) {
            batchRunnable = new BatchDispatcher(this);
            mainHandler.postDelayed(batchRunnable, 100);
        }
    }

    /**
     * Builds the cache key from the url and the maximum size.
     */
    static String buildCacheKey(String requestUrl, int maxWidth, int maxHeight)
    {
        // Size comes first so one url at different sizes caches separately, e.g. 100 by 50 of "u"
        // gives "#W100#H50u".
        return "#W" + maxWidth + "#H" + maxHeight + requestUrl;
    }

    /**
     * check the loader's invoke in the main thread
     */
    private static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("ImageLoader must be invoked from the main thread.");
        }
    }

    /**
     * Results go through listener. Subclasses check for null, so cancelFetch may run before
     * startFetch.
     */
    abstract class BitmapRequest {

        protected final int width;

        protected final int height;

        protected final ResponseListener listener;

        /** The owning loader, read by the task classes */
        final ImageLoader loader = ImageLoader.this;

        BitmapRequest(ResponseListener listener, int width, int height) {
            this.width = width;
            this.height = height;
            this.listener = listener;
        }

        abstract void startFetch();

        abstract void cancelFetch();
    }

    class VolleyRequest extends BitmapRequest {

        private final String url;

        private com.android.volley.toolbox.ImageLoader.ImageContainer request;

        VolleyRequest(String url, int width, int height, ResponseListener listener) {
            super(listener, width, height);
            this.url = url;
        }

        @Override
        void startFetch() {
            VolleyResponseListener listener = new VolleyResponseListener(this);
            // volleyImageLoader.get may call back before it returns. VolleyResponseListener drops
            // the immediate empty callback.
            request = volleyImageLoader.get(
                    url, listener, width, height);
        }

        @Override
        void cancelFetch() {
            // request is null until startFetch has run.
            if (request != null) {
                request.cancelRequest();
            }
        }
    }

    class DecodeRequest extends BitmapRequest {

        private FutureTask future;

        final String url;

        DecodeRequest(String url, ResponseListener listener) {
            super(listener, 0, 0);
            this.url = url;
        }

        @Override
        void startFetch() {
            // A FutureTask lets cancelFetch both interrupt the work and hand the same object to
            // executor.cancel.
            future = new FutureTask<>(new DecodeBitmapTask(this));
            executor.execute(future);
        }

        @Override
        void cancelFetch() {
            if (future != null) {
                future.cancel(true);
                executor.cancel(future, true);
            }
        }
    }

    /**
     * width and height reach BitmapDecoder.decode and are also part of this request's cache key.
     */
    class SizedDecodeRequest extends BitmapRequest {

        final String url;

        private FutureTask future;

        SizedDecodeRequest(String url, int width, int height, ResponseListener listener) {
            super(listener, width, height);
            this.url = url;
        }

        @Override
        void startFetch() {
            future = new FutureTask<>(new SizedDecodeBitmapTask(this));
            executor.execute(future);
        }

        @Override
        void cancelFetch() {
            if (future != null) {
                future.cancel(true);
                executor.cancel(future, true);
            }
        }
    }

    class FetchRequest extends BitmapRequest {

        private FutureTask future;

        final String url;

        FetchRequest(String url, ResponseListener listener) {
            super(listener, 0, 0);
            this.url = url;
        }

        @Override
        void startFetch() {
            future = new FutureTask<>(new FetchBitmapTask(this));
            executor.execute(future);
        }

        @Override
        void cancelFetch() {
            if (future != null) {
                future.cancel(true);
                executor.cancel(future, true);
            }
        }
    }

    /**
     * Built by CacheRequestFactory. Its task reads through BitmapDecoder.fromCache.
     */
    class ThreadRequest extends BitmapRequest {

        private FutureTask future;

        final String url;

        ThreadRequest(String url, ResponseListener listener) {
            super(listener, 0, 0);
            this.url = url;
        }

        @Override
        void startFetch() {
            future = new FutureTask<>(new CacheBitmapTask(this));
            executor.execute(future);
        }

        @Override
        void cancelFetch() {
            if (future != null) {
                future.cancel(true);
                executor.cancel(future, true);
            }
        }
    }

    /**
     * Wrapper class used to map a Request to the set of active ImageContainer
     * objects that are interested in its results.
     */
    static class BatchedResponse
    {
        /** The request being tracked */
        private final BitmapRequest request;

        /** The delivered bitmap, may be null */
        Bitmap bitmap;

        /** To how much containers does the request deliver to(ever) */
        final LinkedList<ImageContainer> containers = new LinkedList<>();

        /**
         * Constructs a new BatchedResponse object
         * @param request The request being tracked
         * @param container A binding that would receives request updates.
         */
        public BatchedResponse(BitmapRequest request, ImageContainer container) {
            // Starts with one container, so the list is empty only after removeContainer empties
            // it.
            this.request = request;
            this.containers.add(container);
        }

        /**
         * Adds another ImageContainer to the list of ImageContainers listening
         * for a particular response.
         *
         * @param container The container to add to the list of ImageContainers.
         */
        public void addContainer(ImageContainer container) {
            this.containers.add(container);
        }

        /**
         * Removes the container from the container list and check if the request should
         * be canceled.
         *
         * @param container The container to be removed
         * @return True if the request was canceled, false otherwise.
         */
        public boolean removeContainer(ImageContainer container)
        {
            // Removes one occurrence. A container added twice needs two removals.
            containers.remove(container);
            // The last removal cancels the shared request. The caller then drops the map entry.
            if (containers.isEmpty()) {
                request.cancelFetch();
                return true;
            }
            return false;
        }
    }

    /**
     * Container object for the state of one image request.
     */
    public class ImageContainer
    {
        /** The original request URL */
        private final String requestUrl;
        /** To be current bitmap in bitmap container, may be null or the bitmap  */
        private Bitmap bitmap;
        /** The delegated listener of the bitmap result listener */
        private final ImageListener listener;
        /** The cache key */
        private final String cacheKey;

        /**
         * delivered doubles as the monitor notified after each setBitmap, for threads waiting on
         * delivery.
         */
        private final AtomicBoolean delivered = new AtomicBoolean(false);
        private final AtomicBoolean canceled = new AtomicBoolean(false);

        ImageContainer(String requestUrl, String cacheKey, ImageListener listener) {
            this.requestUrl = requestUrl;
            this.cacheKey = cacheKey;
            this.listener = listener;
        }

        /**
         * Tells the listener that no bitmap is available yet.
         */
        public void notifyEmpty() {
            // A null listener is allowed. The container then only keeps the bitmap.
            if (listener != null) {
                listener.onImage(null, true);
            }
        }

        /**
         * Delivers the bitmap, which may be null, to the listener.
         * @param bitmap
         */
        public void setBitmap(Bitmap bitmap)
        {
            this.bitmap = bitmap;
            if (listener != null) {
                listener.onImage(bitmap, false);
            }

            synchronized (delivered) {
                delivered.set(true);
                delivered.notifyAll();
            }
        }

        /**
         * Returns the requested URL for this container.
         */
        public String getRequestUrl() {
            return requestUrl;
        }

        public boolean isCanceled() {
            return canceled.get();
        }

        /**
         * Try to cancel the request and all related tasks for that.
         */
        public void cancelRequest()
        {
            // Once canceled is set, repeated calls do nothing.
            if (canceled.get()) {
                return;
            }

            // Maps are checked in order: delayed, in-flight, batched. Only the first map holding
            // the key is changed.
            BatchedResponse batchedResponse = delayedRequests.get(cacheKey);
            if (batchedResponse != null) {
                if (batchedResponse.removeContainer(this)) {
                    // An emptied delayed entry is removed from delayedRequests.
                    delayedRequests.remove(cacheKey);
                }
            } else {
                batchedResponse = inFlightRequests.get(cacheKey);
                if (batchedResponse != null) {
                    if (batchedResponse.removeContainer(this)) {
                        inFlightRequests.remove(cacheKey);
                    }
                } else {
                    batchedResponse = batchedResponses.get(cacheKey);
                    if (batchedResponse != null) {
                        // The return value is ignored here. The entry is dropped once its
                        // container list is empty.
                        batchedResponse.removeContainer(this);
                        if (batchedResponse.containers.size() == 0) {
                            batchedResponses.remove(cacheKey);
                        }
                    }
                }

                // BatchDispatcher skips containers marked here.
                canceled.set(true);
            }
        }

    }

    interface ResponseListener
    {
        void onResponse(Bitmap bitmap);
    }

    /**
     * getKey must match the key used by memoryCache and the maps. Equal keys share one request.
     */
    interface RequestFactory
    {
        String getKey();

        BitmapRequest createRequest(ResponseListener l);
    }

    /**
     * Returns null for every lookup and stores nothing.
     */
    private static class NoOpImageCache implements com.android.volley.toolbox.ImageLoader.ImageCache {

        @Override
        public Bitmap getBitmap(String key) {
            return null;
        }

        @Override
        public void putBitmap(String key, Bitmap bitmap) {
            // do nothing
        }

    }

}
