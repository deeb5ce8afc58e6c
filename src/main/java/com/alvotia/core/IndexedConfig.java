/*
 * Keeps a required default Config2 and extra Config2 values keyed by integer index, in a TreeMap
 * ordered by DescendingIntComparator; equals and hashCode use both.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.TreeMap;

public class IndexedConfig {
    private final Map<Integer, Config2> configsByIndex;
    @NonNull
    private Config2 defaultConfig;

    public IndexedConfig(@NonNull Config2 defaultConfig) {
        this.defaultConfig = defaultConfig;
        this.configsByIndex = new TreeMap<>(new DescendingIntComparator());
    }

    /**
     * Returns the live map, so changes made through it alter this object's equality and hash.
     */
    public Map<Integer, Config2> getConfigs() {
        return configsByIndex;
    }

    @NonNull
    public Config2 getDefaultConfig() {
        return defaultConfig;
    }

    /**
     * An index that is already present has its config replaced.
     */
    public void putConfig(int index, @NonNull Config2 config) {
        configsByIndex.put(index, config);
    }

    /**
     * Replaces the default and drops every indexed config.
     */
    public void resetConfig(@NonNull Config2 defaultConfig) {
        this.defaultConfig = defaultConfig;
        configsByIndex.clear();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        IndexedConfig that = (IndexedConfig) o;

        if (!defaultConfig.equals(that.defaultConfig)) return false;
        return configsByIndex != null ? configsByIndex.equals(that.configsByIndex) : that.configsByIndex == null;
    }

    @Override
    public int hashCode() {
        int result = defaultConfig.hashCode();
        result = 31 * result + (configsByIndex != null ? configsByIndex.hashCode() : 0);
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        // Gives Object's class-name-and-hash form, not the configs.
        return super.toString();
    }
}
