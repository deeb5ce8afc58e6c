/*
 * Contract for components that are started and stopped with a non-null Android Context.
 */
package com.alvotia.core;

import android.content.Context;

import androidx.annotation.NonNull;

public interface ContextLifecycle {
    void start(@NonNull Context context);

    void stop(@NonNull Context context);
}
