package com.alvotia.core;

/**
 * Work handed to an executor, which can be called off.
 */
public interface Handle {
    void cancel();
}
