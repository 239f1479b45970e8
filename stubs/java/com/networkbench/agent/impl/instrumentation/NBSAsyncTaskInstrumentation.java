/*
 * Stand-in for Tingyun APM's com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation
 * (the Tingyun SDK is not served). It hands the task on to AsyncTask.
 */
package com.networkbench.agent.impl.instrumentation;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

public class NBSAsyncTaskInstrumentation {

    @SafeVarargs
    public static <Params, Progress, Result> AsyncTask<Params, Progress, Result> execute(
            AsyncTask<Params, Progress, Result> task, Params... params) {
        return task.execute(params);
    }

    @SafeVarargs
    public static <Params, Progress, Result> AsyncTask<Params, Progress, Result> executeOnExecutor(
            AsyncTask<Params, Progress, Result> task, Executor executor, Params... params) {
        return task.executeOnExecutor(executor, params);
    }
}
