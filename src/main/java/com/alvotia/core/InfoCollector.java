package com.alvotia.core;

/** Collects the DRM device ids (StringPair2: id, private id). */
public interface InfoCollector {
    void register();

    StringPair2 collect();
}
