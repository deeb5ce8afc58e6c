/*
 * Value object built through the nested Builder: the Builder's constructor fixes the version, the
 * payload may stay null and the listener set defaults to empty. equals and hashCode cover all
 * three fields.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.Set;

public class Subscription implements Event {
    private final int version;
    @Nullable
    private final CallbackHolder<BackoffPolicy> payload;
    @NonNull
    private final Set<IntPair> listeners;

    public static class Builder {
        private final int version;
        @Nullable
        private CallbackHolder<BackoffPolicy> payload;
        @Nullable
        private Set<IntPair> listeners;

        public Builder(int version) {
            this.version = version;
        }

        public Builder setPayload(CallbackHolder<BackoffPolicy> payload) {
            this.payload = payload;
            return this;
        }

        public Builder setListeners(Set<IntPair> listeners) {
            this.listeners = listeners;
            return this;
        }

        public Subscription build() {
            return new Subscription(this);
        }
    }

    private Subscription(Builder builder) {
        this.version = builder.version;
        this.payload = builder.payload;
        // A missing listener set becomes a new empty HashSet, so getListeners never yields null; a
        // supplied set is stored by reference, so later changes to it by the caller alter this
        // object's equals and hashCode results.
        this.listeners = builder.listeners != null ? builder.listeners : new HashSet<IntPair>();
    }

    public int getVersion() {
        return this.version;
    }

    @Nullable
    public CallbackHolder<BackoffPolicy> getPayload() {
        return this.payload;
    }

    @NonNull
    public Set<IntPair> getListeners() {
        return this.listeners;
    }

    /**
     * Returns Object's default class-name-and-hash text, not the field values.
     */
    @Override
    @NonNull
    public String toString() {
        return super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Subscription that = (Subscription) o;

        if (this.version != that.version)
            return false;
        // Null-safe payload check: two null payloads match, a null and a non-null one do not.
        if (payload != null ? !payload.equals(that.payload) : that.payload != null)
            return false;
        return this.listeners.equals(that.listeners);
    }

    @Override
    public int hashCode() {
        // Example: version 2, a null payload and an empty listener set give 31 * (31 * 2 + 0) + 0
        // = 1922, because an empty Set hashes to 0.
        int result = this.version;
        result = 31 * result + (this.payload != null ? this.payload.hashCode() : 0);
        result = 31 * result + this.listeners.hashCode();
        return result;
    }
}
