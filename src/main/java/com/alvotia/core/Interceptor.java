package com.alvotia.core;

import androidx.annotation.NonNull;

/** Adjusts the indexed configurations when an event arrives. */
public interface Interceptor {
    void intercept(@NonNull Event event, @NonNull IndexedConfig configs);
}
