package com.mirero.base.executor;

import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A fixed-size pool of background threads that end after keepAliveMs idle. Tasks wait in an
 * unbounded queue.
 */
public class ThreadPool extends ThreadPoolExecutor {

    public ThreadPool(int maximumPoolSize, long keepAliveMs) {
        super(maximumPoolSize, maximumPoolSize, keepAliveMs, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(), new PoolThreadFactory());
        allowCoreThreadTimeOut(true);
    }

    /**
     * Cancels the task if it is a Future (interrupting it when running) and, with remove, takes it
     * off the queue.
     *
     * @return true when the task was cancelled or removed
     */
    public boolean cancel(Runnable task, boolean remove) {
        boolean canceled = false;
        if (task instanceof Future) {
            canceled = ((Future<?>) task).cancel(true);
        }
        if (remove) {
            canceled |= remove(task);
        }
        return canceled;
    }

    private static class PoolThreadFactory implements ThreadFactory {
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "ThreadPool #" + count.incrementAndGet());
            thread.setPriority(Thread.NORM_PRIORITY - 1);
            return thread;
        }
    }
}
