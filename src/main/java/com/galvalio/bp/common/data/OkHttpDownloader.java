package com.galvalio.bp.common.data;

import android.content.Context;
import android.net.Uri;
import android.os.StatFs;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.NetworkPolicy;

import java.io.File;
import java.io.IOException;

import okhttp3.ah;
import okhttp3.al;
import okhttp3.ar;
import okhttp3.at;
import okhttp3.d;
import okhttp3.h;
import okhttp3.j;

/** A {@link Downloader} which uses OkHttp to download images. */
public class OkHttpDownloader implements Downloader {
    private static final String PICASSO_CACHE = "picasso-cache";
    private static final int MIN_DISK_CACHE_SIZE = 1024 * 1024; // 1MB
    private static final int MAX_DISK_CACHE_SIZE = 10 * 1024 * 1024; // 10MB
   
    private final j.a_2 client;    
    private final d cache;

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
    public OkHttpDownloader(ah client) {
        this.client = client;
        this.cache = client.g();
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
    private static ah createClient(File cacheDir, long maxSize) {
        ah client = new ah.a_2().a(new d(cacheDir, maxSize)).a();
        return client;
    }

    @Override
    public Downloader.a_2 a(Uri uri, int networkPolicy) throws IOException {
        h cacheControl = null;
        // A policy of 0 adds no cache control, so the request uses the client's default caching.
        if (networkPolicy != 0) {
            if (NetworkPolicy.c(networkPolicy)) {
                cacheControl = h.b;
            } else {
                h.a_2 builder = new h.a_2();
                if (!NetworkPolicy.a(networkPolicy)) {
                    builder.a();
                }
                if (!NetworkPolicy.b(networkPolicy)) {
                    builder.b();
                }
                cacheControl = builder.d();
            }
        }

        al.a_2 builder = new al.a_2().a(uri.toString());
        if (cacheControl != null) {
            builder.a(cacheControl);
        }

        ar response = client.a(builder.a()).a();
        int responseCode = response.c();
        // Any code of 300 or more is a failure. The body is closed before throwing so the
        // connection is released.
        if (responseCode >= 300) {
            response.h().close();
            throw new ResponseException(responseCode + " " + response.e(), networkPolicy, responseCode);
        }

        boolean fromCache = response.k() != null;

        at responseBody = response.h();
        return new Downloader.a_2(responseBody.d(), fromCache, responseBody.b());
    }
}
