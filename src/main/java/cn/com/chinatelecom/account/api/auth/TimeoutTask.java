/*
 * Work that TaskExecutor races against a timer: runTask does it, and timeout(), which does nothing
 * unless overridden, runs after timeoutMs.
 */
package cn.com.chinatelecom.account.api.auth;

import java.util.concurrent.Future;

public abstract class TimeoutTask {
    final long timeoutMs;
    Future<?> timeoutFuture;
    private boolean completed;

    public TimeoutTask(long timeoutMs) { this.timeoutMs = timeoutMs; }

    public abstract void runTask();

    public void timeout() { }

    public boolean isCompleted() { return completed; }
    public void setCompleted(boolean completed) { this.completed = completed; }

    /**
     * Needs TaskExecutor.execute to have run first; a timeout() already running is not
     * interrupted.
     */
    public void removeTimeoutTask() { timeoutFuture.cancel(false); }
}
