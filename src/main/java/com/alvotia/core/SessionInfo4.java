/*
 * Immutable record of one session, built either from a TrackingEvent through of() or field by
 * field through its Builder. of() copies the event's timestamp, device model, device info and
 * category. It also makes a fresh copy of any ContextData found under the event's location
 * signals. It derives two flags from a PolicyMode value. equals and hashCode cover the same seven
 * fields, so a field added to one must be added to the other.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class SessionInfo4 {
    private final long createdAt;
    private final String label;
    private final ContextInfo details;
    private final String token;
    private final ContextData policy;
    private final boolean enabled;
    private final boolean forced;

    private SessionInfo4(Builder builder) {
        this.createdAt = builder.createdAt;
        this.label = builder.label;
        this.details = builder.details;
        this.token = builder.token;
        this.policy = builder.policy;
        this.enabled = builder.enabled;
        this.forced = builder.forced;
    }

    /**
     * enabled is true only for MODE_DEFAULT and forced only for MODE_ALTERNATE, so the two are
     * never both true. Any other int leaves both false.
     */
    public static SessionInfo4 of(@NonNull TrackingEvent event, @PolicyMode int mode) {
        return new SessionInfo4.Builder()
                .withCreatedAt(event.getTimestamp())
                .withLabel(event.getDeviceModel())
                .withDetails(event.getDeviceInfo())
                .withToken(event.getCategory())
                .withPolicy(extractPolicy(event))
                .withEnabled(mode == PolicyMode.MODE_DEFAULT)
                .withForced(mode == PolicyMode.MODE_ALTERNATE)
                .build();
    }

    /**
     * Returns null when the event has no location, when its location has no signals, or when those
     * signals carry no ContextData. Otherwise the mode, source, value and level are rebuilt into a
     * new ContextData, not shared with the event.
     */
    private static ContextData extractPolicy(@NonNull TrackingEvent event) {
        if (event.hasLocation()) {
            LocationData locationData = event.getLocation().getDeviceSignals();
            if (locationData != null && locationData.getContextData() != null) {
                ContextData policy = locationData.getContextData();
                return new ContextData.Builder()
                        .setMode(policy.getMode())
                        .setSource(policy.getSource())
                        .setValue(policy.getValue())
                        .setLevel(policy.getLevel())
                        .build();

            }
        }
        return null;
    }

    public ContextData getPolicy() {
        return this.policy;
    }

    public long getCreatedAt() {
        return this.createdAt;
    }

    public String getLabel() {
        return this.label;
    }

    public ContextInfo getDetails() {
        return this.details;
    }

    public String getToken() {
        return this.token;
    }

    public boolean isForced() {
        return this.forced;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            SessionInfo4 that = (SessionInfo4) obj;
            if (this.createdAt != that.createdAt) {
                return false;
            }
            if (this.enabled != that.enabled) {
                return false;
            }
            if (this.forced != that.forced) {
                return false;
            }
            if (this.label != null ? !this.label.equals(that.label) : that.label != null) {
                return false;
            }
            if (this.details != null ? !this.details.equals(that.details) : that.details != null) {
                return false;
            }
            if (this.token != null ? !this.token.equals(that.token) : that.token != null) {
                return false;
            }
            if (this.policy != null) {
                return this.policy.equals(that.policy);
            }
            if (that.policy != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit timestamp into 32 bits by XOR of its high and low halves, so 1L<<32 and
        // 1L both give 1.
        int result = (int) (this.createdAt ^ (this.createdAt >>> 32));
        // Standard 31-multiplier chain over label, details, token and policy, with null fields
        // counting as 0.
        int result2 = (31 * ((31 * ((31 * ((31 * result) + (this.label != null ? this.label.hashCode() : 0))) + (this.details != null ? this.details.hashCode() : 0))) + (this.token != null ? this.token.hashCode() : 0))) + (this.policy != null ? this.policy.hashCode() : 0);
        return (31 * ((31 * result2) + (this.enabled ? 1 : 0))) + (this.forced ? 1 : 0);
    }

    @Override
    @NonNull
    public String toString() {
        // Returns Object's default class-name-and-hash text, not the field values.
        return super.toString();
    }

    /**
     * Unset builder fields keep Java defaults: 0 for createdAt, null for references, false for
     * both flags.
     */
    public static class Builder {
        private long createdAt;
        private String label;
        private ContextInfo details;
        private String token;
        private ContextData policy;
        private boolean enabled;
        private boolean forced;

        public Builder withLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder withEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder withCreatedAt(long createdAt) {
            this.createdAt = createdAt;
            return this;
        }

        public Builder withPolicy(ContextData policy) {
            this.policy = policy;
            return this;
        }

        public Builder withDetails(ContextInfo details) {
            this.details = details;
            return this;
        }

        public Builder withToken(String token) {
            this.token = token;
            return this;
        }

        public Builder withForced(boolean forced) {
            this.forced = forced;
            return this;
        }

        public SessionInfo4 build() {
            return new SessionInfo4(this);
        }
    }
}
