/*
 * Builds two read-only maps from option resource name to resource type, one with the alvotia_
 * prefix and one with inloco_, so each option can be looked up by name under either prefix.
 */
package com.alvotia.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Resource names (and their resource types) that hold the options in alvotia.xml or the legacy inloco.xml. */
public final class OptionDefaults {
    public static final Map<String, String> ALVOTIA_DEFAULTS = resources(OptionsRecord.ALVOTIA_PREFIX);
    public static final Map<String, String> INLOCO_DEFAULTS = resources(OptionsRecord.INLOCO_PREFIX);

    private OptionDefaults() {
    }

    private static Map<String, String> resources(String prefix) {
        Map<String, String> map = new HashMap<>();
        // For example, the alvotia map holds "alvotia_app_id" mapped to "string" and
        // "alvotia_log_enabled" mapped to "bool"; the app id is the only string entry.
        map.put(prefix + OptionsRecord.APP_ID, "string");
        map.put(prefix + OptionsRecord.LOG_ENABLED, "bool");
        map.put(prefix + OptionsRecord.VISITS_ENABLED_BY_DEFAULT, "bool");
        map.put(prefix + OptionsRecord.INSTALLED_APPS_COLLECTION_ENABLED, "bool");
        map.put(prefix + OptionsRecord.BACKGROUND_WAKEUP_ENABLED, "bool");
        map.put(prefix + OptionsRecord.SCREEN_TRACKING_ENABLED, "bool");
        map.put(prefix + OptionsRecord.PRIVACY_CONSENT_REQUIRED, "bool");
        return Collections.unmodifiableMap(map);
    }
}
