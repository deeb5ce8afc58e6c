package com.alvotia.core;

// A unit of timed work. Firing it calls execute(), which runs it unless it was cancelled; run() reports
// the timeout by default.
public abstract class ScanTask implements Runnable {
    private volatile boolean cancelled;

    @Override
    public void run() {
        onTimeout();
    }

    public void execute() {
        if (isActive()) {
            run();
        }
    }

    public void onTimeout() {
    }

    public boolean isActive() {
        return !cancelled;
    }

    public void cancel() {
        cancelled = true;
    }
}
