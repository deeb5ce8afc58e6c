package com.alvotia.core;

import java.util.concurrent.ExecutorService;

// The executor handed to components that run their own background work.
public final class ExecutorProvider {
    private ExecutorProvider() {}

    public static ExecutorService getExecutor() {
        return ExecutorType.getBackgroundExecutor().getExecutor();
    }

    public static ExecutorService get() {
        return getExecutor();
    }
}
