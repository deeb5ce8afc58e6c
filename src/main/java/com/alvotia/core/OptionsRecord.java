/*
 * Holds the seven app options in nullable fields, filled from an AlvotiaOptions, from stored JSON,
 * or from a map of values read under the resource names, and turns them back into AlvotiaOptions
 * or JSON. A null field means the value was absent, and toModel then leaves the Builder's default
 * in place. JSON uses the bare names such as app_id, while the resource map uses them with the
 * alvotia_ or inloco_ prefix.
 */
package com.alvotia.core;

import com.alvotia.AlvotiaOptions;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** Persisted form of AlvotiaOptions: as JSON in the preferences, or read from the options resources. */
public class OptionsRecord implements JsonConvertible {
    /**
     * These prefixes join the option names below to form resource keys, which OptionDefaults uses
     * too; changing a name changes both the JSON key and the resource key.
     */
    public static final String ALVOTIA_PREFIX = "alvotia_";
    public static final String INLOCO_PREFIX = "inloco_";
    public static final String APP_ID = "app_id";
    public static final String LOG_ENABLED = "log_enabled";
    public static final String VISITS_ENABLED_BY_DEFAULT = "visits_enabled_by_default";
    public static final String INSTALLED_APPS_COLLECTION_ENABLED = "installed_apps_collection_enabled";
    public static final String BACKGROUND_WAKEUP_ENABLED = "background_wakeup_enabled";
    public static final String SCREEN_TRACKING_ENABLED = "screen_tracking_enabled";
    public static final String PRIVACY_CONSENT_REQUIRED = "privacy_consent_required";

    public String appId;
    public Boolean logEnabled;
    public Boolean visitsEnabledByDefault;
    public Boolean installedAppsCollectionEnabled;
    public Boolean backgroundWakeupEnabled;
    public Boolean screenTrackingEnabled;
    public Boolean privacyConsentRequired;

    /**
     * Copies every option from the given AlvotiaOptions, which must not be null.
     */
    public OptionsRecord(AlvotiaOptions options) {
        this.appId = options.getAppId();
        this.logEnabled = options.isLogEnabled();
        this.visitsEnabledByDefault = options.isVisitsEnabledByDefault();
        this.installedAppsCollectionEnabled = options.isInstalledAppsCollectionEnabled();
        this.backgroundWakeupEnabled = options.isBackgroundWakeupEnabled();
        this.screenTrackingEnabled = options.isScreenTrackingEnabled();
        this.privacyConsentRequired = options.isPrivacyConsentRequired();
    }

    /**
     * Fills all fields through fromJson, so a malformed value makes construction fail with
     * JsonParseException.
     */
    public OptionsRecord(JSONObject json) throws JsonParseException {
        fromJson(json);
    }

    public OptionsRecord(Map<String, Object> values, boolean isInLoco) {
        // isInLoco chooses the inloco_ prefix, and otherwise alvotia_ is used; with inloco_, for
        // example, the app id is read from "inloco_app_id".
        String prefix = isInLoco ? INLOCO_PREFIX : ALVOTIA_PREFIX;
        Object id = values.get(prefix + APP_ID);
        // A value of the wrong type, such as a Boolean under the app id key, becomes null rather
        // than causing a failure.
        this.appId = id instanceof String ? (String) id : null;
        this.logEnabled = flag(values, prefix + LOG_ENABLED);
        this.visitsEnabledByDefault = flag(values, prefix + VISITS_ENABLED_BY_DEFAULT);
        this.installedAppsCollectionEnabled = flag(values, prefix + INSTALLED_APPS_COLLECTION_ENABLED);
        this.backgroundWakeupEnabled = flag(values, prefix + BACKGROUND_WAKEUP_ENABLED);
        this.screenTrackingEnabled = flag(values, prefix + SCREEN_TRACKING_ENABLED);
        this.privacyConsentRequired = flag(values, prefix + PRIVACY_CONSENT_REQUIRED);
    }

    /**
     * Returns the value only when it is a Boolean; missing keys and other types give null.
     */
    private static Boolean flag(Map<String, Object> values, String key) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : null;
    }

    // Values that were not stored keep the Builder's defaults.
    public AlvotiaOptions toModel() {
        // appId is passed even when it is null, unlike the flags, which are set only when present.
        AlvotiaOptions.Builder builder = new AlvotiaOptions.Builder().appId(appId);
        if (logEnabled != null) builder.logEnabled(logEnabled);
        if (visitsEnabledByDefault != null) builder.visitsEnabledByDefault(visitsEnabledByDefault);
        if (installedAppsCollectionEnabled != null) builder.installedAppsCollectionEnabled(installedAppsCollectionEnabled);
        if (backgroundWakeupEnabled != null) builder.backgroundWakeupEnabled(backgroundWakeupEnabled);
        if (screenTrackingEnabled != null) builder.screenTrackingEnabled(screenTrackingEnabled);
        if (privacyConsentRequired != null) builder.privacyConsentRequired(privacyConsentRequired);
        return builder.build();
    }

    @Override
    public void fromJson(JSONObject json) throws JsonParseException {
        try {
            // isNull is true both for a missing key and for a JSON null, so either one reads as an
            // absent value; a value of another type makes the getter throw JSONException, which is
            // reported as JsonParseException.
            appId = json.isNull(APP_ID) ? null : json.getString(APP_ID);
            logEnabled = json.isNull(LOG_ENABLED) ? null : json.getBoolean(LOG_ENABLED);
            visitsEnabledByDefault = json.isNull(VISITS_ENABLED_BY_DEFAULT) ? null : json.getBoolean(VISITS_ENABLED_BY_DEFAULT);
            installedAppsCollectionEnabled = json.isNull(INSTALLED_APPS_COLLECTION_ENABLED) ? null
                    : json.getBoolean(INSTALLED_APPS_COLLECTION_ENABLED);
            backgroundWakeupEnabled = json.isNull(BACKGROUND_WAKEUP_ENABLED) ? null : json.getBoolean(BACKGROUND_WAKEUP_ENABLED);
            screenTrackingEnabled = json.isNull(SCREEN_TRACKING_ENABLED) ? null : json.getBoolean(SCREEN_TRACKING_ENABLED);
            privacyConsentRequired = json.isNull(PRIVACY_CONSENT_REQUIRED) ? null : json.getBoolean(PRIVACY_CONSENT_REQUIRED);
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse options: " + e.getMessage(), e);
        }
    }

    @Override
    public JSONObject toJson() throws JsonParseException {
        try {
            // JSONObject.put with a null value removes the key, so absent fields are left out of
            // the JSON, and fromJson reads them back as null.
            JSONObject json = new JSONObject();
            json.put(APP_ID, appId);
            json.put(LOG_ENABLED, logEnabled);
            json.put(VISITS_ENABLED_BY_DEFAULT, visitsEnabledByDefault);
            json.put(INSTALLED_APPS_COLLECTION_ENABLED, installedAppsCollectionEnabled);
            json.put(BACKGROUND_WAKEUP_ENABLED, backgroundWakeupEnabled);
            json.put(SCREEN_TRACKING_ENABLED, screenTrackingEnabled);
            json.put(PRIVACY_CONSENT_REQUIRED, privacyConsentRequired);
            return json;
        } catch (JSONException e) {
            throw new JsonParseException("Failed to write options: " + e.getMessage(), e);
        }
    }
}
