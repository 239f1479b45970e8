/*
 * Splash screen that shows the launch image and starts analytics, crash reporting and, in some
 * builds, performance monitoring. After 500 ms it runs LaunchToSafariTask, which opens
 * SafariActivity and finishes this screen. The delayed task is cancelled in onStop and posted
 * again in onRestart. Leaving the screen therefore pauses the hand-off, and coming back starts a
 * fresh 500 ms wait.
 */
package com.galvalio.bp.business.launch;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.galvalio.bp.R;
import com.galvalio.bp.base.activity.BaseActivity;
import com.galvalio.bp.base.api.ServerConfig;
import com.galvalio.bp.base.config.AppConfig;
import com.galvalio.bp.base.config.EnvironmentType;
import com.galvalio.bp.old.stats.FmsAgent;
import com.networkbench.agent.impl.NBSAppAgent;
import com.squareup.picasso.Picasso;
import com.mirero.crashsdk.pub.CrashManager;

public class LaunchActivity extends BaseActivity {

    /**
     * Bound to the main looper so the task runs on the UI thread.
     */
    private final Handler launchHandler = new Handler(Looper.getMainLooper());
    /**
     * Created in initViews during onCreate; onRestart and onStop rely on it already being set.
     */
    private Runnable launchTask;

    /**
     * Starts the app over from the splash screen, in a new task with the old one cleared.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, LaunchActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.launch_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        initViews();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Posting again restarts the full delay; it does not resume the time that was left.
        launchHandler.postDelayed(launchTask, 500);
    }

    @Override
    protected void onStop() {
        launchHandler.removeCallbacks(launchTask);
        super.onStop();
    }
    
    private void initViews() {
        ImageView launcherBackground = (ImageView) findViewById(R.id.iv_launcher);
        // RGB_565 uses two bytes per pixel instead of four, which halves the memory of the
        // full-screen bitmap.
        Picasso.with(this).load(R.mipmap.launch_page)
                        .config(Bitmap.Config.RGB_565)
                        .into(launcherBackground);
        
        initAnalytics();
        
        launchTask = new LaunchToSafariTask(this);
        launchHandler.postDelayed(launchTask, 500);
    }

    private void initAnalytics() {
        // "mxlog" is appended directly to the mapp API URL, which ends with a path separator.
        FmsAgent.init(getApplicationContext(), ServerConfig.getUrls().getMappApiUrl() + "mxlog");
        FmsAgent.onEvent(getApplicationContext(), "USER_OPEN_APP");
        
        //非正式环境或测试包中不启用听云
        boolean isIgnoreTingYun = AppConfig.getEnvironment() != EnvironmentType.Product
                                || AppConfig.isDebugMode();
        if (!isIgnoreTingYun) {
            // The monitoring agent reads its license key from a string resource and starts with
            // location services enabled.
            NBSAppAgent.setLicenseKey(getString(R.string.tingyun_key))
                       .withLocationServiceEnabled(true)
                       .start(this);
        }

        //Crash日志上报
        CrashManager.getInstance().sendReport();
    }
}
