/*
 * Carries a label, a ConsentSet and three Boolean flags as one Plugin event value. It is one of
 * the types EventRegistrar listens for, so posting it on the bus leads to a request being built
 * from it. Values are set through StatusInfoBuilder and copied once at construction, after which
 * the fields are final. Equality and hashing cover all five fields.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class StatusInfo implements Plugin {
    private final String label;
    private final ConsentSet config;
    /**
     * The flags are Boolean objects, so each can be true, false or null, and this class never
     * treats null as false.
     */
    private final Boolean enabled;
    private final Boolean verified;
    private final Boolean trusted;

    /**
     * Public, so it can be called directly with a builder as well as through build(); each field
     * is read once through the builder's static accessors.
     */
    public StatusInfo(StatusInfoBuilder builder) {
        this.label = StatusInfoBuilder.getLabel(builder);
        this.config = StatusInfoBuilder.getConfig(builder);
        this.enabled = StatusInfoBuilder.getEnabled(builder);
        this.verified = StatusInfoBuilder.getVerified(builder);
        this.trusted = StatusInfoBuilder.getTrusted(builder);
    }

    public ConsentSet getConfig() {
        return this.config;
    }

    public String getLabel() {
        return this.label;
    }

    public Boolean getEnabled() {
        return this.enabled;
    }

    @Override
    public boolean equals(Object o) {
        // Each field is compared null-safely in declaration order; two instances where a flag is
        // null on both sides count as equal, but null versus false does not.
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            StatusInfo that = (StatusInfo)o;
            if (this.label != null) {
                if (!this.label.equals(that.label)) {
                    return false;
                }
            } else if (that.label != null) {
                return false;
            }

            if (this.config != null) {
                if (!this.config.equals(that.config)) {
                    return false;
                }
            } else if (that.config != null) {
                return false;
            }

            if (this.enabled != null) {
                if (!this.enabled.equals(that.enabled)) {
                    return false;
                }
            } else if (that.enabled != null) {
                return false;
            }

            if (this.verified != null) {
                if (!this.verified.equals(that.verified)) {
                    return false;
                }
            } else if (that.verified != null) {
                return false;
            }

            if (this.trusted != null) {
                // trusted is the last field, so its comparison is returned directly.
                return this.trusted.equals(that.trusted);
            } else {
                return that.trusted == null;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Multiplies by 31 between fields so that field order affects the hash; null fields
        // contribute 0, and Boolean.hashCode gives distinct values for true and false.
        int result = this.label != null ? this.label.hashCode() : 0;
        result = 31 * result + (this.config != null ? this.config.hashCode() : 0);
        result = 31 * result + (this.enabled != null ? this.enabled.hashCode() : 0);
        result = 31 * result + (this.verified != null ? this.verified.hashCode() : 0);
        result = 31 * result + (this.trusted != null ? this.trusted.hashCode() : 0);
        return result;
    }

    public Boolean getVerified() {
        return this.verified;
    }

    @Override
    public @NonNull String toString() {
        return super.toString();
    }

    public Boolean getTrusted() {
        return this.trusted;
    }

    /**
     * Chainable builder whose setters return the builder itself; unset fields stay null and reach
     * the StatusInfo as null.
     */
    public static class StatusInfoBuilder {
        private String label;
        private ConsentSet config;
        private Boolean enabled;
        private Boolean verified;
        private Boolean trusted;

        public static ConsentSet getConfig(StatusInfoBuilder builder) {
            return builder.config;
        }

        public static String getLabel(StatusInfoBuilder builder) {
            return builder.label;
        }

        public static Boolean getEnabled(StatusInfoBuilder builder) {
            return builder.enabled;
        }

        public static Boolean getVerified(StatusInfoBuilder builder) {
            return builder.verified;
        }

        public static Boolean getTrusted(StatusInfoBuilder builder) {
            return builder.trusted;
        }

        public StatusInfoBuilder setEnabled(Boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public StatusInfoBuilder setConfig(ConsentSet config) {
            this.config = config;
            return this;
        }

        public StatusInfoBuilder setTrusted(Boolean trusted) {
            this.trusted = trusted;
            return this;
        }

        public StatusInfoBuilder setLabel(String label) {
            this.label = label;
            return this;
        }

        /**
         * Each call produces a new StatusInfo from the builder's current values.
         */
        public StatusInfo build() {
            return new StatusInfo(this);
        }

        public StatusInfoBuilder setVerified(Boolean verified) {
            this.verified = verified;
            return this;
        }
    }
}
