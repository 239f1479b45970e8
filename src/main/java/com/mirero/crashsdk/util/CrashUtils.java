package com.mirero.crashsdk.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.util.Log;

import java.util.List;

/**
 * Gate and set-up of the SDK.
 */
public class CrashUtils {

    /**
     * The SDK runs in the app's main process only (the process named after the package); without a
     * context it does not run.
     */
    public static boolean shouldRun(Context context) {
        if (context == null) {
            return false;
        }
        String processName = getProcessName(context);
        return processName == null || processName.equals(context.getPackageName());
    }

    /**
     * Makes the dump folders ready.
     */
    public static void prepare(Context context) {
        try {
            StorageUtils.getCrashDir();
            StorageUtils.getAnrDir();
        } catch (Exception e) {
            Log.e("CrashUtils", "dump folders not made", e);
        }
    }

    /**
     * @return the name of this process, or null when the system does not tell
     */
    private static String getProcessName(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
            if (processes != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}
