/*
 * Thin wrapper over ThreadPool running the loader's background work: submit takes CachePutTask,
 * while execute and cancel take the FutureTasks of decode, fetch and cache requests.
 */
package com.mirero.image;

import android.graphics.Bitmap;

import com.mirero.base.executor.ThreadPool;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

class RequestExecutor {

    private final ThreadPool executor;

    public RequestExecutor(int maximumPoolSize) {
        executor = new ThreadPool(maximumPoolSize, 60000L);
    }

    public Future<Bitmap> submit(Callable<Bitmap> task) {
        return executor.submit(task);
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }

    /**
     * Each request's cancelFetch calls this after cancelling the future itself, passing remove as
     * true.
     */
    public boolean cancel(Runnable task, boolean remove) {
        return executor.cancel(task, remove);
    }

}
