/*
 * Immutable retry settings built through BackoffPolicyBuilder: the builder collects an initial
 * retry count, a maximum retry count and a timeout, and build copies them into a new policy
 * through the builder's static getters. Equality and hashing cover all three fields, so two
 * policies built with the same settings compare equal.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class BackoffPolicy implements Event {
    private int initialRetries;
    private int maxRetries;
    private long timeoutMillis;

    private BackoffPolicy(BackoffPolicyBuilder builder) {
        this.initialRetries = BackoffPolicyBuilder.getInitialRetries(builder);
        this.maxRetries = BackoffPolicyBuilder.getMaxRetries(builder);
        this.timeoutMillis = BackoffPolicyBuilder.getTimeoutMillis(builder);
    }

    public int getInitialRetries() {
        return initialRetries;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BackoffPolicy that = (BackoffPolicy) o;

        if (initialRetries != that.initialRetries) return false;
        if (maxRetries != that.maxRetries) return false;
        return timeoutMillis == that.timeoutMillis;

    }

    @Override
    public int hashCode() {
        int result = initialRetries;
        result = 31 * result + maxRetries;
        // Folds the 64-bit timeout into 32 bits by XORing its high and low halves, the same mixing
        // Long.hashCode uses.
        result = 31 * result + (int) (timeoutMillis ^ (timeoutMillis >>> 32));
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        // Returns Object's default text (class name and identity hash), not the field values.
        return super.toString();
    }

    public static class BackoffPolicyBuilder {
        /**
         * Defaults when a setter is not called are 4 initial retries, 4 maximum retries and a
         * timeout of 0. No setter checks its value, so negative counts, or an initial count above
         * the maximum, pass through to the policy.
         */
        private int initialRetries = 4;
        private int maxRetries = 4;
        private long timeoutMillis;

        public static int getMaxRetries(BackoffPolicyBuilder builder) {
            return builder.maxRetries;
        }

        public static int getInitialRetries(BackoffPolicyBuilder builder) {
            return builder.initialRetries;
        }

        public static long getTimeoutMillis(BackoffPolicyBuilder builder) {
            return builder.timeoutMillis;
        }

        public BackoffPolicyBuilder() {
        }

        public BackoffPolicyBuilder setInitialRetries(int initialRetries) {
            this.initialRetries = initialRetries;
            return this;
        }

        public BackoffPolicyBuilder setMaxRetries(int maxRetries) {
            this.maxRetries = maxRetries;
            return this;
        }

        public BackoffPolicyBuilder setTimeoutMillis(long timeoutMillis) {
            this.timeoutMillis = timeoutMillis;
            return this;
        }

        public BackoffPolicy build() {
            return new BackoffPolicy(this);
        }
    }
}
