/*
 * Session value with final fields, built only through its nested Builder. The private constructor
 * copies the six builder fields, and toBuilder copies them back so a changed variant can be built
 * without touching the original. equals and hashCode cover all six fields null-safely, so two
 * instances built from equal values match as map keys.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Map;

public class SessionData implements Event {

    /**
     * Stored by reference from the builder. Later changes to the passed map show through
     * getAttributes and change equals and hashCode.
     */
    private final Map<String, Serializable> attributes;
    private final String id;
    private final String region;
    private final boolean enabled;
    private final String url;
    private final String token;

    private SessionData(Builder builder) {
        this.attributes = builder.attributes;
        this.id = builder.id;
        this.region = builder.region;
        this.enabled = builder.enabled;
        this.url = builder.url;
        this.token = builder.token;
    }

    public Map<String, Serializable> getAttributes() {
        return attributes;
    }

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        SessionData that = (SessionData) o;

        if (enabled != that.enabled) {
            return false;
        }
        if (attributes != null ? !attributes.equals(that.attributes) : that.attributes != null) {
            return false;
        }
        if (id != null ? !id.equals(that.id) : that.id != null) {
            return false;
        }
        if (region != null ? !region.equals(that.region) : that.region != null) {
            return false;
        }
        if (url != null ? !url.equals(that.url) : that.url != null) {
            return false;
        }
        return token != null ? token.equals(that.token) : that.token == null;
    }

    @Override
    public int hashCode() {
        int result = attributes != null ? attributes.hashCode() : 0;
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (region != null ? region.hashCode() : 0);
        // Worked value: with every field null and enabled true, the result is 1 after this step,
        // then 31 after url and 961 after token.
        result = 31 * result + (enabled ? 1 : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + (token != null ? token.hashCode() : 0);
        return result;
    }

    public String getUrl() {
        return url;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Passes the same attributes map on, so the original and the rebuilt instance share it.
     */
    public Builder toBuilder() {
        return new SessionData.Builder()
                .setAttributes(attributes)
                .setId(id)
                .setRegion(region)
                .setEnabled(enabled)
                .setUrl(url)
                .setToken(token);
    }

    @Override
    @NonNull
    public String toString() {
        // Uses Object's default form of class name plus identity hash, so no field, including the
        // token, appears in the text.
        return super.toString();
    }

    public String getRegion() {
        return this.region;
    }

    /**
     * Unset fields default to null and enabled defaults to false. build can be called repeatedly,
     * and each call yields a new SessionData that shares the same attributes map.
     */
    public static class Builder {
        private String id;
        private Map<String, Serializable> attributes;
        private String region;
        private boolean enabled;
        private String url;
        private String token;

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setAttributes(Map<String, Serializable> attributes) {
            this.attributes = attributes;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public SessionData build() {
            return new SessionData(this);
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }
    }
}
