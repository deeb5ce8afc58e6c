/*
 * Immutable SDK options made through Builder. By default logging, visits, installed-apps
 * collection, background wakeup and screen tracking are on, privacy consent is not required, and
 * there is no app id until one is set. Equality and hashing cover all seven fields, so two built
 * options match only when every field matches.
 */
package com.alvotia;

import androidx.annotation.NonNull;

import java.util.Objects;

public class AlvotiaOptions {
    /**
     * May be null, which is why equals compares it with Objects.equals.
     */
    private final String appId;
    private final boolean logEnabled;
    private final boolean visitsEnabledByDefault;
    private final boolean installedAppsCollectionEnabled;
    private final boolean backgroundWakeupEnabled;
    private final boolean screenTrackingEnabled;
    private final boolean privacyConsentRequired;

    /**
     * Copies the builder's values, so changing the builder later leaves built options as they are,
     * and one builder can build several differing options.
     */
    private AlvotiaOptions(Builder builder) {
        this.appId = builder.appId;
        this.logEnabled = builder.logEnabled;
        this.visitsEnabledByDefault = builder.visitsEnabledByDefault;
        this.installedAppsCollectionEnabled = builder.installedAppsCollectionEnabled;
        this.backgroundWakeupEnabled = builder.backgroundWakeupEnabled;
        this.screenTrackingEnabled = builder.screenTrackingEnabled;
        this.privacyConsentRequired = builder.privacyConsentRequired;
    }

    public String getAppId() {
        return appId;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public boolean isVisitsEnabledByDefault() {
        return visitsEnabledByDefault;
    }

    public boolean isInstalledAppsCollectionEnabled() {
        return installedAppsCollectionEnabled;
    }

    public boolean isBackgroundWakeupEnabled() {
        return backgroundWakeupEnabled;
    }

    public boolean isScreenTrackingEnabled() {
        return screenTrackingEnabled;
    }

    public boolean isPrivacyConsentRequired() {
        return privacyConsentRequired;
    }

    /**
     * Because of the getClass test, a subclass instance never equals a plain AlvotiaOptions with
     * the same fields; the class is not final.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AlvotiaOptions that = (AlvotiaOptions) o;
        return logEnabled == that.logEnabled
                && visitsEnabledByDefault == that.visitsEnabledByDefault
                && installedAppsCollectionEnabled == that.installedAppsCollectionEnabled
                && backgroundWakeupEnabled == that.backgroundWakeupEnabled
                && screenTrackingEnabled == that.screenTrackingEnabled
                && privacyConsentRequired == that.privacyConsentRequired
                && Objects.equals(appId, that.appId);
    }

    /**
     * Hashes the same seven fields that equals compares, so equal options hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(appId, logEnabled, visitsEnabledByDefault, installedAppsCollectionEnabled,
                backgroundWakeupEnabled, screenTrackingEnabled, privacyConsentRequired);
    }

    /**
     * Each setter returns the builder for chaining. Fields left unset keep the defaults below.
     */
    public static class Builder {
        private String appId;
        private boolean logEnabled = true;
        private boolean visitsEnabledByDefault = true;
        private boolean installedAppsCollectionEnabled = true;
        private boolean backgroundWakeupEnabled = true;
        private boolean screenTrackingEnabled = true;
        /**
         * The only flag that defaults to false.
         */
        private boolean privacyConsentRequired = false;

        public Builder() {
        }

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder logEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        public Builder visitsEnabledByDefault(boolean visitsEnabledByDefault) {
            this.visitsEnabledByDefault = visitsEnabledByDefault;
            return this;
        }

        public Builder installedAppsCollectionEnabled(boolean installedAppsCollectionEnabled) {
            this.installedAppsCollectionEnabled = installedAppsCollectionEnabled;
            return this;
        }

        public Builder backgroundWakeupEnabled(boolean backgroundWakeupEnabled) {
            this.backgroundWakeupEnabled = backgroundWakeupEnabled;
            return this;
        }

        public Builder screenTrackingEnabled(boolean screenTrackingEnabled) {
            this.screenTrackingEnabled = screenTrackingEnabled;
            return this;
        }

        public Builder privacyConsentRequired(boolean privacyConsentRequired) {
            this.privacyConsentRequired = privacyConsentRequired;
            return this;
        }

        /**
         * No field is checked here: options without an app id build fine, with appId null.
         */
        @NonNull
        public AlvotiaOptions build() {
            return new AlvotiaOptions(this);
        }
    }
}
