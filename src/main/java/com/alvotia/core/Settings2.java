/*
 * Holds a recurring job's identity, timing and target classes, filled in once through the nested
 * Builder and read through getters. The second group of getters exposes those same fields under
 * request-option names, so one instance can also be read as request settings: for example getTag
 * returns the action, getUrl the description, and the interval serves both timeouts. The built
 * object has no setters, so its values are fixed at build time.
 */
package com.alvotia.core;

// A recurring job: run by its job service where jobs are supported, else by an alarm to its receiver.
public class Settings2 {
    private final int jobId;
    private final String action;
    private final String description;
    private final long interval;
    private final long flexInterval;
    private final long deadline;
    private final Class<?> receiver;
    private final Class<?> jobService;
    /**
     * The Builder has no setters for this field or the five below it, so in every built instance
     * they keep Java's defaults: 0, false and null.
     */
    private int priority;
    private int backoffPolicy;
    private long minimumLatency;
    private boolean requiresCharging;
    private boolean persisted;
    private boolean cacheEnabled;
    private AttributeMap extras;

    /**
     * Copies only the eight values the Builder carries; a Builder changed after build() does not
     * affect instances already built.
     */
    private Settings2(Builder builder) {
        this.jobId = builder.jobId;
        this.action = builder.action;
        this.description = builder.description;
        this.interval = builder.interval;
        this.flexInterval = builder.flexInterval;
        this.deadline = builder.deadline;
        this.receiver = builder.receiver;
        this.jobService = builder.jobService;
    }

    public int getJobId() {
        return jobId;
    }

    public String getAction() {
        return action;
    }

    public long getInterval() {
        return interval;
    }

    public Class<?> getReceiver() {
        return receiver;
    }

    public Class<?> getJobService() {
        return jobService;
    }

    // The names below are the ones JobSchedulerUtils.fromSettings reads into RequestOptions.

    public boolean isTimeoutEnabled() {
        // True only for a positive interval; with the Builder's default of 0 the timeout counts as
        // disabled.
        return interval > 0;
    }

    public long getTimeoutMillis() {
        return interval;
    }

    public long getRequestTimeoutMillis() {
        return interval;
    }

    public int getPoolSize() {
        return backoffPolicy;
    }

    public int getThreadCount() {
        return backoffPolicy;
    }

    public int getMaxRetries() {
        return jobId;
    }

    public boolean isRetryOnFailure() {
        return requiresCharging;
    }

    public String getUrl() {
        return description;
    }

    public String getTag() {
        return action;
    }

    public boolean isVerbose() {
        return persisted;
    }

    public AttributeMap getCallback() {
        return extras;
    }

    public int getPriority() {
        return priority;
    }

    public long getConnectTimeoutMillis() {
        return deadline;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public long getCacheAgeMillis() {
        return minimumLatency;
    }

    /**
     * Every field starts at its Java default (0 or null), so values left unset reach the built
     * Settings2 that way; each setter returns this for chaining.
     */
    public static class Builder {
        private int jobId;
        private String action;
        private String description;
        private long interval;
        private long flexInterval;
        private long deadline;
        private Class<?> receiver;
        private Class<?> jobService;

        public Builder setJobId(int jobId) {
            this.jobId = jobId;
            return this;
        }

        public Builder setAction(String action) {
            this.action = action;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setInterval(long interval) {
            this.interval = interval;
            return this;
        }

        public Builder setFlexInterval(long flexInterval) {
            this.flexInterval = flexInterval;
            return this;
        }

        public Builder setDeadline(long deadline) {
            this.deadline = deadline;
            return this;
        }

        public Builder setReceiver(Class<?> receiver) {
            this.receiver = receiver;
            return this;
        }

        public Builder setJobService(Class<?> jobService) {
            this.jobService = jobService;
            return this;
        }

        /**
         * No field is checked, so a Builder with nothing set still builds.
         */
        public Settings2 build() {
            return new Settings2(this);
        }
    }
}
