/*
 * Runs background work on one shared fixed-size thread pool built when the class loads.
 */
package com.valmevik.cattaskcore.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {

    private static ExecutorService executor;
    private static int defaultPoolSize = 2;
    static {
        //提前根据CPU数量，做好线程缓存池
        int processor = Runtime.getRuntime().availableProcessors();
        // Pool size is the CPU count capped at 4, falling back to 2 if none is reported: 8 cores
        // give 4 threads, 2 cores give 2.
        if (processor <= 0) {
            processor = defaultPoolSize;
        } else if (processor >= 4) {
            processor = 4;
        }
        executor = Executors.newFixedThreadPool(processor);
    }

    /**
     * 使用ExecutorService执行异步任务
     * @param worker 异步任务
     */
    public static void execute(Runnable worker) {
        // Tasks beyond the pool size wait in the pool's queue until a thread is free.
        executor.execute(worker);
    }
}
