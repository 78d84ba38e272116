/*
 * Runs tasks process-wide on one scheduled pool of three threads, created lazily by the holder
 * class on the first getInstance call. The submit, delayed, plain and periodic methods all share
 * that pool.
 */
package com.garrato.jzjbfighting.target.thread;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class AsyncExecutor {
    private final ScheduledExecutorService executorService = Executors.newScheduledThreadPool(3);

    private AsyncExecutor() {
    }

    public static AsyncExecutor getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final AsyncExecutor INSTANCE = new AsyncExecutor();
    }

    public <T> Future<T> submit(Callable<T> callable) {
        return executorService.submit(callable);
    }

    public <T> Future<T> submitWithDelay(Callable<T> callable, long delay, TimeUnit unit) {
        return executorService.schedule(callable, delay, unit);
    }

    /**
     * The instance is a singleton, so this stops the pool for the whole process, and later
     * submissions are rejected.
     */
    public void shutdown() {
        if (executorService != null && !executorService.isShutdown()) {
            executorService.shutdown();
        }
    }

    public void execute(Runnable runnable) {
        executorService.execute(runnable);
    }

    /**
     * 定时任务
     */
    public void scheduleTaskPeriodically(Runnable runnable) {
        // The task runs first immediately, then every 50 ms. No handle is returned, so only
        // shutdown stops it.
        executorService.scheduleAtFixedRate(runnable, 0, 50, TimeUnit.MILLISECONDS);
    }
}
