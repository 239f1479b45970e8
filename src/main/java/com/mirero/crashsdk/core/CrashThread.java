/*
 * Runs the SDK's upload and reporting work on its own handler thread, driven by message ids: 1001
 * crashes, 1002 ANRs, 1003 native crash check, 101 activation report and 1101 process exit. start
 * creates the handler and queues the three upload messages. Each failed upload reschedules its own
 * id after the retry interval, and a failed activation report reschedules 101 after the upload
 * interval; both default to one hour when no ReportConfig is available. quit and quitSafely clear
 * the handler, so the post methods do nothing after that.
 */
package com.mirero.crashsdk.core;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.mirero.crashsdk.dump.AnrManager;
import com.mirero.crashsdk.dump.CrashManager;
import com.mirero.crashsdk.dump.EmptyDumpManager;
import com.mirero.crashsdk.pub.CrashConfigure;
import com.mirero.crashsdk.pub.config.ReportConfig;

/**
 * crash捕捉消息处理类，自己的线程
 */

public class CrashThread extends HandlerThread {
    /**
     * Created in start on this thread's looper; it is null before start and after quit, which the
     * post methods check.
     */
    private WorkHandler handler;

    public CrashThread() {
        this("CrashSDKThread");
    }

    public CrashThread(String name) {
        super(name);
    }

    private void scheduleActiveReport() {
        try {
            // A successful report ends the cycle; only a failure schedules 101 again.
            if(ActiveReporter.reportActive()) {
                return;
            }

            long duration = AlarmManager.INTERVAL_HOUR;
            com.mirero.crashsdk.pub.CrashManager crashData = com.mirero.crashsdk.pub.CrashManager.getInstance();
            CrashConfigure sdkInfo = crashData.getConfigure();
            if (sdkInfo != null) {
                ReportConfig reportConfig = sdkInfo.getReportConfig(crashData.getContext());
                if(reportConfig != null) {
                    duration = reportConfig.getUploadInterval();
                }
            }
            // A failed activation report waits for the configured upload interval, not the retry
            // interval used by the upload messages.
            handler.sendEmptyMessageDelayed(101, duration);
        } catch(Exception e) {
            e.printStackTrace();
            Handler h = handler;
            if (h != null) {
                h.sendEmptyMessageDelayed(101, AlarmManager.INTERVAL_HOUR);
            }
        }
    }
    private void uploadCrash() {
        Log.d("CrashSDKThread", "starting uploadCrash");
        try {
            CrashManager crashManager = new CrashManager();
            // Only a false result schedules another 1001; an exception is printed and not retried.
            if(!crashManager.uploadCrashes()) {
                scheduleRetry(1001);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        Log.d("CrashSDKThread", "uploadCrash finished");
    }
    /**
     * Re-queues the given message id after the configured retry interval, or after one hour when
     * there is no configure or ReportConfig.
     */
    private void scheduleRetry(int what) {
        long duration = AlarmManager.INTERVAL_HOUR; //默认一个小时重试
        com.mirero.crashsdk.pub.CrashManager crashData = com.mirero.crashsdk.pub.CrashManager.getInstance();
        CrashConfigure sdkInfo = crashData.getConfigure();
        if (sdkInfo != null) {
            ReportConfig reportConfig = sdkInfo.getReportConfig(crashData.getContext());
            if(reportConfig != null) {
                duration = reportConfig.getRetryInterval();
            }
        }
        handler.sendEmptyMessageDelayed(what, duration);
    }

    private void uploadAnr() {
        Log.d("CrashSDKThread", "start uploadAnr");
        try {
            Context context = com.mirero.crashsdk.pub.CrashManager.getInstance().getContext();
            // Without a context, nothing is uploaded and no retry is scheduled.
            if(context == null) {
                return;
            }

            AnrManager anrManager = new AnrManager();
            // reportAnrs runs before uploadAnrs on each pass, and only the upload result decides
            // whether 1002 is retried.
            anrManager.reportAnrs(context);
            boolean result = anrManager.uploadAnrs();
            if(!result) {
                scheduleRetry(1002);
            }
        }catch(Exception e) {

        }
        Log.d("CrashSDKThread", "uploadAnr finished");
    }

    private void uploadNativeCrash() {
        Log.d("CrashSDKThread", "start uploadNativeCrash");
        try {
            EmptyDumpManager nativeCrashManager = new EmptyDumpManager();
            // Only availability is checked here; false schedules another 1003 check.
            boolean reported = nativeCrashManager.isAvailable();
            if(!reported) {
                scheduleRetry(1003);
            }
        }catch(Exception e) {

        }
        Log.d("CrashSDKThread", "uploadNativeCrash finished");
    }

    private void exitProcess() {
        // Restores the previous default uncaught handler and releases the SDK, then terminates the
        // process with status -1.
        UncaughtHandler.getInstance().uninstall();
        com.mirero.crashsdk.pub.CrashManager.getInstance().release();
        System.exit(-1);
    }

    public void postMessageId(int msgId) {
        if(handler != null) {
            handler.sendEmptyMessage(msgId);
        }
    }

    public void postMessage(Message msg) {
        if(handler != null) {
            // Placed at the front of the queue, so it runs before pending uploads, for example a
            // 1101 exit.
            handler.sendMessageAtFrontOfQueue(msg);
        }
    }

    @Override
    public boolean quit(){
        handler=null;
        return super.quit();
    }

    @Override
    public boolean quitSafely(){
        handler=null;
        return super.quitSafely();
    }

    @Override
    public synchronized void start() {
        super.start();
        // getLooper blocks until the thread has prepared its looper, so the handler is always
        // bound to this thread.
        Looper looper = getLooper();
        handler = new WorkHandler(looper);
        // The three uploads run in the order 1001, 1002, 1003 once the thread starts. 101 is not
        // queued here; it has to arrive through postMessageId or postMessage.
        handler.sendEmptyMessage(1001);
        handler.sendEmptyMessage(1002);
        handler.sendEmptyMessage(1003);
    }

    private class WorkHandler extends Handler {
        public WorkHandler(Looper looper) {
            super(looper);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 101: 活跃上报, 1001/1002/1003: 上传crash/anr/native crash, 1101: 退出进程
            switch (msg.what) {
                case 1001:
                    uploadCrash();
                    break;
                case 1002:
                    uploadAnr();
                    break;
                case 1003:
                    uploadNativeCrash();
                    break;
                case 101:
                    scheduleActiveReport();
                    break;
                case 1101:
                    exitProcess();
                    break;
                default:
                    break;
            }
        }
    }
}
