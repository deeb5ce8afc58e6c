/*
 * Holds a fixed set of request options, assembled by the nested Builder and copied field by field
 * in the private constructor. Each with-method of the Builder sets one field and returns the
 * builder for chaining, build snapshots the current values, and the static ...Of methods read a
 * builder's fields without building. Value equality and hashing cover all fourteen fields.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class RequestOptions {

    private final int maxRetries;
    private final long timeoutMillis;
    private final long connectTimeoutMillis;
    private final long cacheAgeMillis;
    private final Class<?> responseType;
    private final String tag;
    private final String url;
    /**
     * Boxed so that null can mean no deadline was given; equals and hashCode treat null as a value
     * of its own.
     */
    private final Long deadlineMillis;
    private final AttributeMap callback;
    private final int priority;
    private final int threadCount;
    private final boolean retryOnFailure;
    private final boolean cacheEnabled;
    private final boolean verbose;

    /**
     * Primitive values are copied, while references such as callback and responseType point to the
     * same objects the builder holds.
     */
    private RequestOptions(Builder b) {
        this.maxRetries = b.maxRetries;
        this.timeoutMillis = b.timeoutMillis;
        this.connectTimeoutMillis = b.connectTimeoutMillis;
        this.cacheAgeMillis = b.cacheAgeMillis;
        this.responseType = b.responseType;
        this.tag = b.tag;
        this.url = b.url;
        this.callback = b.callback;
        this.priority = b.priority;
        this.threadCount = b.threadCount;
        this.retryOnFailure = b.retryOnFailure;
        this.deadlineMillis = b.deadlineMillis;
        this.cacheEnabled = b.cacheEnabled;
        this.verbose = b.verbose;
    }

    public int getThreadCount() {
        return threadCount;
    }

    public boolean isRetryOnFailure() {
        return retryOnFailure;
    }

    public String getTag() {
        return tag;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public String getUrl() {
        return url;
    }

    public Long getDeadlineMillis() {
        return deadlineMillis;
    }

    public boolean hasTimeout() {
        // Any nonzero value counts, so a negative timeout also reports true; the 0 left by an
        // unset builder reports false.
        return timeoutMillis != 0;
    }

    public boolean isVerbose() {
        return verbose;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RequestOptions that = (RequestOptions) o;

        if (maxRetries != that.maxRetries) return false;
        if (timeoutMillis != that.timeoutMillis) return false;
        if (connectTimeoutMillis != that.connectTimeoutMillis) return false;
        if (cacheAgeMillis != that.cacheAgeMillis) return false;
        if (priority != that.priority) return false;
        if (threadCount != that.threadCount) return false;
        if (retryOnFailure != that.retryOnFailure) return false;
        if (cacheEnabled != that.cacheEnabled) return false;
        if (verbose != that.verbose) return false;
        // Reference fields are compared with equals and count as equal when both are null.
        if (responseType != null ? !responseType.equals(that.responseType) : that.responseType != null)
            return false;
        if (tag != null ? !tag.equals(that.tag) : that.tag != null) return false;
        if (url != null ? !url.equals(that.url) : that.url != null) return false;
        if (callback != null ? !callback.equals(that.callback) : that.callback != null)
            return false;
        return deadlineMillis != null ? deadlineMillis.equals(that.deadlineMillis) : that.deadlineMillis == null;
    }

    public long getCacheAgeMillis() {
        return cacheAgeMillis;
    }

    @Override
    public int hashCode() {
        int result = maxRetries;
        // Folds the 64-bit value into 32 bits. 15000 has zero high bits and stays 15000, while
        // 4294967297 (0x100000001) becomes 0x100000001 ^ 1 = 0x100000000, which truncates to 0.
        result = 31 * result + (int) (timeoutMillis ^ (timeoutMillis >>> 32));
        result = 31 * result + (int) (connectTimeoutMillis ^ (connectTimeoutMillis >>> 32));
        result = 31 * result + (int) (cacheAgeMillis ^ (cacheAgeMillis >>> 32));
        result = 31 * result + (responseType != null ? responseType.hashCode() : 0);
        result = 31 * result + (tag != null ? tag.hashCode() : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + (callback != null ? callback.hashCode() : 0);
        result = 31 * result + priority;
        result = 31 * result + threadCount;
        result = 31 * result + (retryOnFailure ? 1 : 0);
        result = 31 * result + (deadlineMillis != null ? deadlineMillis.hashCode() : 0);
        result = 31 * result + (cacheEnabled ? 1 : 0);
        result = 31 * result + (verbose ? 1 : 0);
        return result;
    }

    public AttributeMap getCallback() {
        return callback;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    @Override
    public @NonNull String toString() {
        // Uses Object's format, the class name plus the hex of the overridden hashCode, so equal
        // options print alike.
        return super.toString();
    }

    public Class<?> getResponseType() {
        return responseType;
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    public long getConnectTimeoutMillis() {
        return connectTimeoutMillis;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * Unset fields keep Java defaults: 0 for numbers, false for flags and null for references.
     * build performs no validation.
     */
    public static class Builder {

        private int maxRetries;
        private long timeoutMillis;
        private long connectTimeoutMillis;
        private long cacheAgeMillis;
        private Class<?> responseType;
        private String tag;
        private String url;
        private AttributeMap callback;
        private int priority;
        private int threadCount;
        private boolean retryOnFailure;
        private Long deadlineMillis;
        private boolean cacheEnabled;
        private boolean verbose;

        /**
         * These static readers let code inspect a builder's current values without calling build.
         */
        public static long timeoutMillisOf(Builder b) {
            return b.timeoutMillis;
        }

        public static int maxRetriesOf(Builder b) {
            return b.maxRetries;
        }

        public static AttributeMap callbackOf(Builder b) {
            return b.callback;
        }

        public static boolean retryOnFailureOf(Builder b) {
            return b.retryOnFailure;
        }

        public static String urlOf(Builder b) {
            return b.url;
        }

        public static int priorityOf(Builder b) {
            return b.priority;
        }

        public static int threadCountOf(Builder b) {
            return b.threadCount;
        }

        public static long cacheAgeMillisOf(Builder b) {
            return b.cacheAgeMillis;
        }

        public static Long deadlineMillisOf(Builder b) {
            return b.deadlineMillis;
        }

        public static boolean verboseOf(Builder b) {
            return b.verbose;
        }

        public static long connectTimeoutMillisOf(Builder b) {
            return b.connectTimeoutMillis;
        }

        public static boolean cacheEnabledOf(Builder b) {
            return b.cacheEnabled;
        }

        /**
         * Returns a raw Class, unlike the Class<?> returned by getResponseType.
         */
        public static Class responseTypeOf(Builder b) {
            return b.responseType;
        }

        public static String tagOf(Builder b) {
            return b.tag;
        }

        public Builder withMaxRetries(int maxRetries) {
            this.maxRetries = maxRetries;
            return this;
        }

        public Builder withCacheAgeMillis(long cacheAgeMillis) {
            this.cacheAgeMillis = cacheAgeMillis;
            return this;
        }

        public Builder withUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder withVerbose(boolean verbose) {
            this.verbose = verbose;
            return this;
        }

        /**
         * Each call creates a new instance, so one builder can produce several options objects,
         * and later with-calls do not change those already built.
         */
        public RequestOptions build() {
            return new RequestOptions(this);
        }

        public Builder withResponseType(Class<?> responseType) {
            this.responseType = responseType;
            return this;
        }

        /**
         * Accepts null, which clears a deadline set earlier.
         */
        public Builder withDeadlineMillis(Long value) {
            this.deadlineMillis = value;
            return this;
        }

        public Builder withCallback(AttributeMap callback) {
            this.callback = callback;
            return this;
        }

        public Builder withThreadCount(int threadCount) {
            this.threadCount = threadCount;
            return this;
        }

        public Builder withTimeoutMillis(long timeout) {
            this.timeoutMillis = timeout;
            return this;
        }

        public Builder withTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder withCacheEnabled(boolean cacheEnabled) {
            this.cacheEnabled = cacheEnabled;
            return this;
        }

        public Builder withPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder withConnectTimeoutMillis(long connectTimeout) {
            this.connectTimeoutMillis = connectTimeout;
            return this;
        }

        public Builder withRetryOnFailure(boolean value) {
            this.retryOnFailure = value;
            return this;
        }

    }
}
