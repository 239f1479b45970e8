/*
 * Settings an ImageLoader is built from: context, resources and cache directory, plus sizes for
 * its thread pool, disk cache, Volley queue threads and memory cache.
 */
package com.mirero.image;

import android.content.Context;
import android.content.res.Resources;

public interface ImageConfig {

    Context getContext();

    String getCacheDir();

    Resources getResources();

    // 线程池的大小
    int getThreadPoolSize();

    // 磁盘缓存大小
    int getDiskCacheSize();

    // Volley请求队列的线程数
    int getVolleyThreadCount();

    // 图片缓存大小
    int getMemoryCacheSize();
}
