/*
 * Starts an AsyncTask through an instrumentation wrapper, on the shared thread pool where the API
 * allows so tasks can run in parallel; a rejected submission is only logged and that task never
 * runs.
 */
package com.galvalio.bp.common.utils;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;

import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;

import java.util.concurrent.RejectedExecutionException;

public class AsyncTaskUtils {
    @TargetApi(11)
    public static <T> void executeAsyncTask(
            AsyncTask<T, ?, ?> asyncTask,
            @SuppressWarnings("unchecked") T... params) {
        try {
            // executeOnExecutor exists from API 11; older releases fall back to plain execute.
            if (Build.VERSION.SDK_INT >= 11) {
                NBSAsyncTaskInstrumentation.executeOnExecutor(asyncTask,AsyncTask.THREAD_POOL_EXECUTOR,params);
            }else {
                NBSAsyncTaskInstrumentation.execute(asyncTask,params);
            }
        } catch (RejectedExecutionException ex) {
            ex.printStackTrace();
        }
    }
}
