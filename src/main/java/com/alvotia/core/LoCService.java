package com.alvotia.core;

/** Whether location collection (LoC) is enabled for the SDK. */
public interface LoCService {
    boolean isLoCEnabled();
}
