package com.galvalio.bp.common.data;

import android.content.Context;
import android.net.Uri;
import android.os.StatFs;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.NetworkPolicy;

import java.io.File;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;

/** A {@link Downloader} which uses OkHttp to download images. */
public class OkHttpDownloader implements Downloader {
    private static final String PICASSO_CACHE = "picasso-cache";
    private static final int MIN_DISK_CACHE_SIZE = 1024 * 1024; // 1MB
    private static final int MAX_DISK_CACHE_SIZE = 10 * 1024 * 1024; // 10MB
   
    private final Call.Factory client;    
    private final Cache cache;

    /** Create OkHttp downloader with default <tt>okhttp3.OkHttpClient</tt>. */
    public OkHttpDownloader(Context context) {
        // The cache lives under "picasso-cache" in the app cache dir and is sized from that
        // volume.
        this(createDefaultCacheDir(context));
    }

    /** Create OkHttp downloader with the specified cache directory and default <tt>okhttp3.OkHttpClient</tt>. */
    public OkHttpDownloader(File cacheDir) {
        this(cacheDir, calculateDiskCacheSize(cacheDir));
    }

    /** Create OkHttp downloader with the specified cache directory and size and default <tt>okhttp3.OkHttpClient</tt>. */
    public OkHttpDownloader(File cacheDir, long maxSize) {
        this(createClient(cacheDir, maxSize));
    }

    /** Create OkHttp downloader with the specified instance of <tt>okhttp3.OkHttpClient</tt>. */
    public OkHttpDownloader(OkHttpClient client) {
        this.client = client;
        this.cache = client.cache();
    }

    /**
     * Calculate the disk cache size as 1/50 of the file system size of the given directory,
     * bounded between the minimum and maximum cache size.
     *
     * @param dir A disk cache directory.
     */
    private static long calculateDiskCacheSize(File dir) {
        long size = MIN_DISK_CACHE_SIZE;
        try {
            StatFs statFs = new StatFs(dir.getAbsolutePath());
            // The long cast keeps block count times block size from overflowing int on large
            // volumes.
            long totalBytes = (long) statFs.getBlockCount() * statFs.getBlockSize();
            size = totalBytes / 50;
        } catch (IllegalArgumentException ignored) {
        }
        return Math.max(Math.min(size, MAX_DISK_CACHE_SIZE), MIN_DISK_CACHE_SIZE);
    }

    /**
     * Create default cache dir.
     *
     * @param context An android context.
     */
    private static File createDefaultCacheDir(Context context) {
        File cache = new File(context.getApplicationContext().getCacheDir(), PICASSO_CACHE);
        if (!cache.exists()) {
            //noinspection ResultOfMethodCallIgnored
            cache.mkdirs();
        }
        return cache;
    }

    /**
     * Create new OkHttp client with specified cache dir and size.
     *
     * @param cacheDir An disk cache directory.
     * @param maxSize Cache target limit in bytes.
     */
    private static OkHttpClient createClient(File cacheDir, long maxSize) {
        return new OkHttpClient.Builder().cache(new Cache(cacheDir, maxSize)).build();
    }

    @Override
    public Downloader.Response load(Uri uri, int networkPolicy) throws IOException {
        CacheControl cacheControl = null;
        // A policy of 0 adds no cache control, so the request uses the client's default caching.
        if (networkPolicy != 0) {
            if (NetworkPolicy.isOfflineOnly(networkPolicy)) {
                cacheControl = CacheControl.FORCE_CACHE;
            } else {
                CacheControl.Builder builder = new CacheControl.Builder();
                if (!NetworkPolicy.shouldReadFromDiskCache(networkPolicy)) {
                    builder.noCache();
                }
                if (!NetworkPolicy.shouldWriteToDiskCache(networkPolicy)) {
                    builder.noStore();
                }
                cacheControl = builder.build();
            }
        }

        Request.Builder builder = new Request.Builder().url(uri.toString());
        if (cacheControl != null) {
            builder.cacheControl(cacheControl);
        }

        okhttp3.Response response = client.newCall(builder.build()).execute();
        int responseCode = response.code();
        // Any code of 300 or more is a failure. The body is closed before throwing so the
        // connection is released.
        if (responseCode >= 300) {
            response.body().close();
            throw new ResponseException(responseCode + " " + response.message(), networkPolicy, responseCode);
        }

        boolean fromCache = response.cacheResponse() != null;

        ResponseBody responseBody = response.body();
        return new Downloader.Response(responseBody.byteStream(), fromCache, responseBody.contentLength());
    }

    @Override
    public void shutdown() {
        if (cache != null) {
            try {
                cache.close();
            } catch (IOException ignored) {
            }
        }
    }
}
