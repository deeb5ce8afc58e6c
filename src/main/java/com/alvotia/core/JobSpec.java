/*
 * An immutable scheduling description built only through its Builder, which hands every field to
 * the private constructor. Unset Builder fields keep Java defaults (0, null, false), except
 * enabled, which starts true. HttpClientComponent.schedule reads type, period, the start and end
 * times, service, persisted, extras and priority to fill a JobInfo.
 */
package com.alvotia.core;

// What ClientComponent.schedule(JobSpec) hands to the platform job scheduler: type 1 periodic, type 2 a
// window between startTime and endTime (wall-clock ms).
public class JobSpec {
    public static final int TYPE_PERIODIC = 1;
    public static final int TYPE_WINDOW = 2;

    private final int id;
    private final String name;
    private final long period;
    private final String group;
    /**
     * HttpClientComponent treats any value other than TYPE_PERIODIC as a window, including the
     * Builder default of 0.
     */
    private final int type;
    private final String tag;
    /**
     * Combined with the context into the ComponentName of the job service the system starts.
     */
    private final Class<?> service;
    private final boolean persisted;
    private final AttributeMap extras;
    /**
     * Mapped to the job's required network type by JobSchedulerUtils.toNetworkType.
     */
    private final int priority;
    private final boolean exact;
    /**
     * Wall-clock milliseconds; a time already past gives a minimum latency of 0.
     */
    private final long startTime;
    /**
     * Boxed so that null can mean no deadline; only then is setOverrideDeadline skipped.
     */
    private final Long endTime;
    /**
     * When false, HttpClientComponent.schedule returns false without scheduling anything.
     */
    private final boolean enabled;

    private JobSpec(Builder b) {
        this.id = b.id;
        this.name = b.name;
        this.period = b.period;
        this.group = b.group;
        this.type = b.type;
        this.tag = b.tag;
        this.service = b.service;
        this.persisted = b.persisted;
        this.extras = b.extras;
        this.priority = b.priority;
        this.exact = b.exact;
        this.startTime = b.startTime;
        this.endTime = b.endTime;
        this.enabled = b.enabled;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getPeriod() {
        return period;
    }

    public int getType() {
        return type;
    }

    public Class<?> getService() {
        return service;
    }

    public boolean isPersisted() {
        return persisted;
    }

    public AttributeMap getExtras() {
        return extras;
    }

    public int getPriority() {
        return priority;
    }

    public long getStartTime() {
        return startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public static class Builder {
        private int id;
        private String name;
        private long period;
        private String group;
        private int type;
        private String tag;
        private Class<?> service;
        private boolean persisted;
        private AttributeMap extras;
        private int priority;
        private boolean exact;
        private long startTime;
        private Long endTime;
        /**
         * Defaults to true, so a spec is enabled unless withEnabled(false) is called.
         */
        private boolean enabled = true;

        /**
         * Each setter returns the same Builder so calls can be chained.
         */
        public Builder withId(int id) {
            this.id = id;
            return this;
        }

        public Builder withName(String name) {
            this.name = name;
            return this;
        }

        public Builder withPeriod(long period) {
            this.period = period;
            return this;
        }

        public Builder withGroup(String group) {
            this.group = group;
            return this;
        }

        public Builder withType(int type) {
            this.type = type;
            return this;
        }

        public Builder withTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder withService(Class<?> service) {
            this.service = service;
            return this;
        }

        public Builder withPersisted(boolean persisted) {
            this.persisted = persisted;
            return this;
        }

        public Builder withExtras(AttributeMap extras) {
            this.extras = extras;
            return this;
        }

        public Builder withPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder withExact(boolean exact) {
            this.exact = exact;
            return this;
        }

        public Builder withStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder withEndTime(Long endTime) {
            this.endTime = endTime;
            return this;
        }

        public Builder withEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        /**
         * No validation is done; for example, omitting withService leaves service null.
         */
        public JobSpec build() {
            return new JobSpec(this);
        }
    }
}
