package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Persists one map of values. {@link #load()} gives null when nothing is stored; saving null removes it.
 */
public interface MapStorage {
    HashMap<String, Serializable> load();

    void save(HashMap<String, Serializable> map);
}
