package com.alvotia.core;

public class RequestTimer {

    private long timeout = 0L;

    private long interval = 0L;

    private long deadline = 0L;

    private ErrorCallback callback = null;

    private boolean enabled = false;

    public long getInterval() {
        return interval;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void setCallback(ErrorCallback callback) {
        this.callback = callback;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public ErrorCallback getCallback() {
        return callback;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public long getDeadline() {
        return deadline;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public interface ErrorCallback {
        void onError(Throwable throwable);
    }
}
