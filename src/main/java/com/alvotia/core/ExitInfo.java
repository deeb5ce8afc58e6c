/*
 * Value object filled through the nested Builder: each setter sets one field and returns the
 * builder for chaining, and build copies all eight fields into a new ExitInfo. A field that was
 * never set keeps Java's default value, null for the strings and 0 for the numbers.
 */
package com.alvotia.core;

/** One recorded process exit (android.app.ApplicationExitInfo). */
public class ExitInfo {
    private final String description;
    private final String processName;
    private final long pss;
    private final long rss;
    private final int reason;
    private final int status;
    private final long timestamp;
    private final String trace;

    /**
     * Private, so instances come only from Builder.build, which passes itself here.
     */
    private ExitInfo(Builder builder) {
        this.description = builder.description;
        this.processName = builder.processName;
        this.pss = builder.pss;
        this.rss = builder.rss;
        this.reason = builder.reason;
        this.status = builder.status;
        this.timestamp = builder.timestamp;
        this.trace = builder.trace;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String description;
        private String processName;
        private long pss;
        private long rss;
        private int reason;
        private int status;
        private long timestamp;
        private String trace;

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setProcessName(String processName) {
            this.processName = processName;
            return this;
        }

        public Builder setPss(long pss) {
            this.pss = pss;
            return this;
        }

        public Builder setRss(long rss) {
            this.rss = rss;
            return this;
        }

        public Builder setReason(int reason) {
            this.reason = reason;
            return this;
        }

        public Builder setStatus(int status) {
            this.status = status;
            return this;
        }

        public Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder setTrace(String trace) {
            this.trace = trace;
            return this;
        }

        /**
         * Each call makes a new ExitInfo from the builder's current values, so one builder can
         * produce several instances, and later setter calls leave instances already built
         * unchanged.
         */
        public ExitInfo build() {
            return new ExitInfo(this);
        }
    }
}
