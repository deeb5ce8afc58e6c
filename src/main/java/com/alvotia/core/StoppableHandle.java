package com.alvotia.core;

/**
 * Wraps a Task2 so callers can check whether it is still running and cancel it.
 */
public final class StoppableHandle {
    private final Task2 task;

    private StoppableHandle(Task2 task) {
        this.task = task;
    }

    public static StoppableHandle of(Task2 task) {
        return new StoppableHandle(task);
    }

    public boolean isActive() {
        return !task.isDone();
    }

    public void cancel() {
        // Tolerates a null task, doing nothing in that case.
        if (task != null) {
            task.cancel();
        }
    }
}
