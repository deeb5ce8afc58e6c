/*
 * Supplies the list of collection configurations to whoever reads them.
 */
package com.alvotia.core;

import java.util.List;

public interface CollectionConfigSource {
    List<CollectionConfig2> getConfigs();
}
