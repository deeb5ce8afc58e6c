/*
 * Picks one Config2 out of an IndexedConfig, falling back to that object's default config.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.Map;

public class ModelSelector {

    /**
     * Returns the first non-null value met while iterating the configs map, in whatever order the
     * returned map iterates. If the map is empty or every value is null, the default config is
     * returned.
     */
    public Config2 selectModel(@NonNull IndexedConfig indexedConfig) {
        for (Map.Entry<Integer, Config2> entry : indexedConfig.getConfigs().entrySet()) {
            Config2 configModel = entry.getValue();
            if (configModel != null) {
                return configModel;
            }
        }

        return indexedConfig.getDefaultConfig();
    }
}
