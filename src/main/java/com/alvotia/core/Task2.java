/*
 * Tracks one run of a request in volatile fields, so any thread can cancel it. A cancel may come
 * before the evaluator or handle is attached. Each setter therefore checks the canceled flag after
 * storing its value, and cancels a late arrival at once.
 */
package com.alvotia.core;

/**
 * One run of a {@link BaseRequest}: the connection that evaluates it and the executor work that runs it.
 */
public class Task2<T> {
    private final BaseRequest<T> request;
    private volatile BaseRequest2 evaluator;
    private volatile Handle handle;
    private volatile boolean started;
    private volatile boolean canceled;

    public Task2(BaseRequest<T> request) {
        this.request = request;
    }

    public BaseRequest<T> getRequest() {
        return request;
    }

    public void begin() {
        started = true;
    }

    public void setEvaluator(BaseRequest2 evaluator) {
        this.evaluator = evaluator;
        // cancel writes the flag and then reads the field, while this setter writes the field and
        // then reads the flag. So at least one side sees the other, and the evaluator may be
        // canceled twice.
        if (canceled && evaluator != null) {
            evaluator.cancel();
        }
    }

    public BaseRequest2 getEvaluator() {
        return evaluator;
    }

    public void setHandle(Handle handle) {
        this.handle = handle;
        if (canceled && handle != null) {
            handle.cancel();
        }
    }

    // Not canceled: its result is still wanted.
    public boolean isActive() {
        return !canceled;
    }

    public boolean isDone() {
        // Reading the volatile field once ensures the null check and isFinished use the same
        // object.
        BaseRequest2 current = evaluator;
        // After begin, with no evaluator attached yet, the result is false. Once canceled, the
        // result is true whatever the evaluator's state.
        return canceled || (started && current != null && current.isFinished());
    }

    public void cancel() {
        // The flag is set before the fields are read, so any setter called later sees it and
        // cancels what it receives.
        canceled = true;
        Handle current = handle;
        if (current != null) {
            current.cancel();
        }
        BaseRequest2 running = evaluator;
        if (running != null) {
            running.cancel();
        }
    }
}
