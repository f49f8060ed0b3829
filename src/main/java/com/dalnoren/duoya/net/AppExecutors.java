/*
 * Runs tasks on one shared cached thread pool, which reuses idle threads and creates new ones when
 * all are busy.
 */
package com.dalnoren.duoya.net;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppExecutors {
    private static final ExecutorService NETWORK_IO = Executors.newCachedThreadPool();

    public static void runNetworkIO(Runnable runnable) {
        NETWORK_IO.execute(runnable);
    }
}
