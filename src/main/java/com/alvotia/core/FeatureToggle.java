/*
 * Holds a feature's on/off state in three atomic values and pushes the result to TrackerManager.
 * The effective local state is the remote override when one has been set, and otherwise the local
 * flag. The feature counts as enabled only when that state and the default flag are both true.
 * Each setter stores its value and then calls applyState, but construction does not, so
 * TrackerManager is untouched until the first setter call.
 */
package com.alvotia.core;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class FeatureToggle implements Toggle {
    private static final String TAG = LogTags.classTag(FeatureToggle.class);
    /**
     * Used when the builder leaves a flag null; DEFAULT_REMOTE_ENABLED fills in the default flag,
     * not the override.
     */
    private static final boolean DEFAULT_LOCAL_ENABLED = true;
    private static final boolean DEFAULT_REMOTE_ENABLED = true;
    private AtomicBoolean localEnabled;
    private AtomicReference<Boolean> remoteOverride;
    private AtomicBoolean defaultEnabled;

    private FeatureToggle(Builder builder) {
        localEnabled = new AtomicBoolean(
                builder.getLocalEnabled() != null ?
                        builder.getLocalEnabled() :
                        DEFAULT_LOCAL_ENABLED
        );
        // Null here means no override, which makes resolveEnabled fall back to localEnabled.
        remoteOverride = new AtomicReference<>(builder.getRemoteOverride());
        defaultEnabled = new AtomicBoolean(
                builder.getDefaultEnabled() != null ?
                        builder.getDefaultEnabled() :
                        DEFAULT_REMOTE_ENABLED
        );
    }

    private void applyState() {
        // Enables tracking only when the LoC service reports enabled and isEnabled is true; every
        // other combination disables it.
        if (Features.getLoCService().isLoCEnabled() && isEnabled()) {
            TrackerManager.getInstance().enable();
        } else {
            TrackerManager.getInstance().disable();
        }
    }

    @Override
    public void setDefaultEnabled(boolean defaultEnabled) {
        this.defaultEnabled.set(defaultEnabled);
        applyState();
    }

    @Override
    public boolean isLocalEnabled() {
        return localEnabled.get();
    }

    @Override
    public void setRemoteOverride(boolean remoteOverride) {
        this.remoteOverride.set(remoteOverride);
        applyState();
    }

    @Override
    public boolean isDefaultEnabled() {
        return defaultEnabled.get();
    }

    @Override
    public boolean isEnabled() {
        return resolveEnabled() && isDefaultEnabled();
    }

    @Override
    public String getStatusReason() {
        // The local state is checked before the default flag. Examples: override false gives
        // "locally_disabled_at_runtime"; no override with the local flag false gives
        // "locally_disabled_by_default"; override true with the default flag false gives
        // "remotely_disabled".
        if (!resolveEnabled()) {
            if (getRemoteOverride() == null) {
                return "locally_disabled_by_default";
            } else {
                return "locally_disabled_at_runtime";
            }
        }
        if (!isDefaultEnabled()) {
            return "remotely_disabled";
        }
        return "enabled";
    }

    @Override
    public Boolean getRemoteOverride() {
        return remoteOverride.get();
    }

    @Override
    public boolean resolveEnabled() {
        Boolean remoteOverride = getRemoteOverride();

        return remoteOverride != null ? remoteOverride : isLocalEnabled();
    }

    public static class Builder {
        private Boolean localEnabled;
        private Boolean remoteOverride;
        private Boolean defaultEnabled;

        public Builder setLocalEnabled(Boolean localEnabled) {
            this.localEnabled = localEnabled;
            return this;
        }

        public Builder setRemoteOverride(Boolean remoteOverride) {
            this.remoteOverride = remoteOverride;
            return this;
        }

        public FeatureToggle build() {
            return new FeatureToggle(this);
        }

        private Boolean getLocalEnabled() {
            return localEnabled;
        }

        private Boolean getDefaultEnabled() {
            return defaultEnabled;
        }

        private Boolean getRemoteOverride() {
            return remoteOverride;
        }

        public Builder setDefaultEnabled(Boolean defaultEnabled) {
            this.defaultEnabled = defaultEnabled;
            return this;
        }
    }

}
