package com.alvotia.core;

import android.os.Handler;
import android.os.Looper;

// Fires a task once on a looper thread (the main looper while that thread has not started) after a
// delay; a new schedule replaces the pending one.
public class ScheduledTask2 {
    private final LooperThread looperThread;
    private final ScanTask task;
    private Handler handler;
    private final Runnable fire = new Runnable() {
        @Override
        public void run() {
            task.execute();
        }
    };

    public ScheduledTask2(LooperThread looperThread, ScanTask task) {
        this.looperThread = looperThread;
        this.task = task;
    }

    private synchronized Handler handler() {
        cancel();
        Handler threadHandler = looperThread != null ? looperThread.getHandler() : null;
        handler = threadHandler != null ? threadHandler : new Handler(Looper.getMainLooper());
        return handler;
    }

    public void schedule(long delayMs) {
        handler().postDelayed(fire, delayMs);
    }

    public void start(long delayMs) {
        schedule(delayMs);
    }

    // Moves the firing to delayMs from now.
    public void flush(long delayMs) {
        schedule(delayMs);
    }

    public void flushNow() {
        handler().post(fire);
    }

    public synchronized void cancel() {
        if (handler != null) {
            handler.removeCallbacks(fire);
        }
    }
}
