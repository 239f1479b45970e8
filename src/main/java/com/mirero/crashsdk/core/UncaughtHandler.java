/*
 * Installs itself as the process-wide default uncaught exception handler. On a crash it records
 * the exception through the dump CrashManager, passes it on to the handler that was in place
 * before, and then calls triggerAnr on the SDK manager. One shared instance is created lazily
 * through a holder class.
 */
package com.mirero.crashsdk.core;

import com.mirero.crashsdk.dump.CrashManager;

/**
 * java未捕获异常Crash捕捉
 */

public class UncaughtHandler implements Thread.UncaughtExceptionHandler {

    private static boolean initialized = false;

    private Thread.UncaughtExceptionHandler defaultHandler;
    private CrashManager crashRecorder;

    private UncaughtHandler(){
    }

    public static UncaughtHandler getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void install(){
        // The static flag makes install run only once; later calls do nothing, even after
        // uninstall.
        if(!initialized) {
            initialized = true;
            try {
                defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
                Thread.setDefaultUncaughtExceptionHandler(this);
            } catch (Exception e) {
            }
        }
    }

    public void uninstall(){
        if(defaultHandler != null){
            Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // The recorder is built with the first throwable and reused for any later uncaught
        // exception.
        if(crashRecorder == null) {
            crashRecorder = new CrashManager(throwable);
        }
        crashRecorder.reportCrash(null);

        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
        com.mirero.crashsdk.pub.CrashManager.getInstance().triggerAnr();
    }
    private static class InstanceHolder {
        private static UncaughtHandler INSTANCE = new UncaughtHandler();
    }
}
