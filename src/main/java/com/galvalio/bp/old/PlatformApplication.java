/*
 * Sets up process-wide services when the application starts. It installs multidex, the environment
 * selector, crash reporting, session parameters for network requests and statistics, push
 * registration, WebView debugging, lifecycle callbacks and the image-loading stacks. A lazily
 * built image loader is shared through a static getter, using the static context and Volley cache
 * that onCreate fills in.
 */
package com.galvalio.bp.old;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.support.multidex.MultiDex;
import android.webkit.WebView;

import com.galvalio.bp.base.config.AppConfig;
import com.galvalio.bp.base.config.DefaultEnvironmentSelector;
import com.galvalio.bp.base.network.JsonRequest;
import com.galvalio.bp.common.data.OkHttpDownloader;
import com.galvalio.bp.old.xgpush.XGPushRegistrar;
import com.squareup.picasso.Picasso;
import com.mirero.base.app.BaseLibrary;
import com.mirero.crashsdk.pub.CrashManager;
import com.mirero.image.ImageLoader;
import com.mirero.volley.toolbox.VolleyCache;
import com.mirero.image.view.AsyncImageView;

import java.io.File;

public class PlatformApplication extends Application {
    int startedCount = 0;
    private XGPushRegistrar pushClient;
    private static Context appContext;
    private static ImageLoader imageLoader;
    private static VolleyCache volleyCache;

    /**
     * The loader is built once, from the appContext and volleyCache values at the moment of the
     * first call. appContext is set early in onCreate, but volleyCache only at its very end, and
     * every later call returns that same instance.
     */
    public static synchronized ImageLoader getImageLoader() {
        if (imageLoader == null) {
            imageLoader = new ImageLoader(appContext, new AppImageConfig(), volleyCache);
        }
        return imageLoader;
    }

    private static final class AppImageConfig implements com.mirero.image.ImageConfig {

        @Override
        public Context getContext() {
            return appContext;
        }

        /**
         * These path fields are computed when AppImageConfig is first loaded, so the image cache
         * directory follows the external storage root at that moment.
         */
        public static final String storageRoot = Environment.getExternalStorageDirectory()
                .getAbsolutePath(); // 外部存储根目录
        public static final String appDirName = "wanda" + File.separator + "feifanbp"; // 应用根目录
        public static final String baseDir = storageRoot + File.separator + appDirName;
        private static final String imageDir = baseDir + File.separator + "image";

        @Override
        public String getCacheDir() {
            return imageDir;
        }

        @Override
        public Resources getResources() {
            return null;
        }

        @Override
        public int getMemoryCacheSize() {
            // A share of the per-app heap class in megabytes is used: 5% up to 64 MB and 10% above
            // that. For memClass 64, 1048576 × 64 × 0.05 gives about 3355443 bytes; for memClass
            // 128, 1048576 × 128 × 0.10 gives about 13421773 bytes.
            int memClass = ((ActivityManager) appContext
                    .getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
            if (memClass <= 64)
                return Math.round(1048576 * memClass * 0.05f);
            return Math.round(1048576 * memClass * 0.10f);
        }

        @Override
        public int getDiskCacheSize() {
            // 134217728 is 128 × 1024 × 1024 bytes, a 128 MiB disk cache.
            return 134217728;
        }

        @Override
        public int getThreadPoolSize() {
            return 1;
        }

        @Override
        public int getVolleyThreadCount() {
            return 3;
        }
    }

    private void initBase() {
        BaseLibrary.init(this);
        initConfig();
    }

    private void initAsyncImageView() {
        // AsyncImageView 绑定图片管理器，记得在application 的 onCreate 中做这个操作
        AsyncImageView.setImageLoaderProvider(new AsyncImageConfigProvider(this));
    }

    private static void initVolleyCache(){
        // The capacity passed to VolleyCache is 131072, that is 128 × 1024.
        volleyCache = new VolleyCache(128 * 1024);
    }

    private void initConfig() {
        // 初始化环境
        AppConfig.setSelector(new DefaultEnvironmentSelector());
    }
    private void initPicasso() {
        OkHttpDownloader customNetworkCache = new OkHttpDownloader(this);
        Picasso.setSingletonInstance(new Picasso.Builder(this).downloader(customNetworkCache).build());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, before onCreate, so that classes in secondary dex
        // files can be loaded by the start-up code.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The environment selector must be in place before any code calls AppConfig.getSelector(),
        // as the host-switching handler does.
        initBase();
        appContext = this;
        // Crash reports: captured from here on, uploaded by the report thread
        try {
            // If the crash SDK rejects its configuration, the error is logged and start-up
            // continues without crash reporting.
            CrashManager.getInstance().init(this, new AppCrashConfigure(this)).start();
        } catch (com.mirero.crashsdk.exception.IllegalArgumentException e) {
            Log.e("PlatformApplication", "crash reports not started", e);
        }

        AppContext.init(this);
        AppContext.getInstance();

        // 初始化固定参数
        UserSession.getInstance().init(this);
        // UserSession has to be initialised first, because it is handed over as the source of
        // common request and statistics parameters.
        JsonRequest.setCommonParams(UserSession.getInstance());
        StatsHelper.fillStatsParams(UserSession.getInstance());

        pushClient = XGPushRegistrar.getInstance(this);
        pushClient.register();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // WebView remote debugging is turned on only for builds with the debuggable flag, and
            // only on API 19 and later, where this call exists.
            WebView.setWebContentsDebuggingEnabled(
                    (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }

        AppContext.getInstance().initLogSwitch();
        AppContext.getInstance().initOverdrawSwitch();

        registerActivityLifecycleCallbacks(new AppLifecycleCallbacks(this));

        initPicasso();
        initAsyncImageView();
        initVolleyCache();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
