package com.alvotia.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

public class LooperThread {
    private final String threadName;
    private Handler handler;
    private Thread.UncaughtExceptionHandler exceptionHandler;
    private boolean started;
    private HandlerThread thread;

    public LooperThread(String name) {
        threadName = name;
    }

    public LooperThread(String name, Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        threadName = name;
        exceptionHandler = uncaughtExceptionHandler;
    }

    public Looper getLooper() {
        return handler.getLooper();
    }

    public Handler getHandler() {
        return handler;
    }

    public void post(Runnable runnable) {
        if (started) {
            handler.post(runnable);
        }
    }

    public void postDelayed(Runnable runnable, long delay, TimeUnit timeUnit) {
        if (started) {
            if (timeUnit != TimeUnit.MILLISECONDS) {
                delay = timeUnit.toMillis(delay);
            }
            handler.postDelayed(runnable, delay);
        }
    }

    public void reset() {
        thread = new HandlerThread(threadName);
        handler = null;
        started = false;
    }

    public void start() {
        if (!started) {
            thread = new HandlerThread(threadName);
            thread.start();
            handler = new Handler(thread.getLooper());
            if (exceptionHandler != null) {
                thread.setUncaughtExceptionHandler(exceptionHandler);
            }
            started = true;
        }
    }

    public void stop() {
        if (started) {
            started = false;
            thread.quit();
        }
    }

}
