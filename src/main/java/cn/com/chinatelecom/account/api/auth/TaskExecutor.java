/*
 * Runs a TimeoutTask on a shared cached pool while one shared scheduler thread calls its timeout()
 * after timeoutMs.
 */
package cn.com.chinatelecom.account.api.auth;

import java.util.concurrent.*;

public class TaskExecutor {
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool();
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor();

    public void execute(TimeoutTask task) {
        // Assigned before the worker starts, so removeTimeoutTask() inside runTask finds it set.
        task.timeoutFuture = TIMER.schedule(task::timeout, task.timeoutMs, TimeUnit.MILLISECONDS);
        WORKERS.execute(task::runTask);
    }
}
