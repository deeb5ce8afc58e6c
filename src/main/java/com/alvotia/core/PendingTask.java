package com.alvotia.core;

import androidx.annotation.NonNull;

public class PendingTask {
    private final int code;
    private final String label;
    private final Runnable action;

    public PendingTask(int code, @NonNull String label,@NonNull Runnable action) {
        this.code = code;
        this.label = label;
        this.action = action;
    }

    @NonNull
    public String getLabel() {
        return label;
    }

    @NonNull
    public Runnable getAction() {
        return action;
    }

    public int getCode() {
        return code;
    }
}
