package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * Represents the configuration for the SDK, with default values.
 */
public class SdkConfig {

    public static final int DEFAULT_BATCH_SIZE = 30 * 1024;
    public static final long DEFAULT_MAX_TRANSFER_BYTES = 300 * 1024;
    public static final long ONE_DAY_MILLIS = 1000 * 60 * 60 * 24;
    public static final long MIN_STORAGE_BYTES = 1024 * 1024;
    public static final long MAX_STORAGE_BYTES = 10 * 1024 * 1024;
    public static final int DEFAULT_QUEUE_CAPACITY = 500;
    public static final boolean DEFAULT_DEBUG = false;
    public static final boolean DEFAULT_COLLECTING = true;
    public static final boolean DEFAULT_ENABLED = true;
    public static final int MAX_ATTEMPTS = 10;

    private int batchSize;
    private long maxTransferBytes;
    private boolean collecting;
    private long minDelayMillis;
    private Map<String, ClientConfig> rules;
    private int retryCount;
    private long ttlMillis;
    private long maxFileBytes;
    private int queueCapacity;
    private boolean debug;
    public boolean enabled;

    public SdkConfig() {
        resetDefaults();
    }

    public SdkConfig(Builder builder) {
        batchSize =
                Builder.getBatchSize(builder) != null ?
                        Builder.getBatchSize(builder) : DEFAULT_BATCH_SIZE;
        ttlMillis =
                Builder.getTtlMillis(builder) != null ?
                        Builder.getTtlMillis(builder) : ONE_DAY_MILLIS;
        maxFileBytes =
                Builder.getMaxFileBytes(builder) != null ?
                        Builder.getMaxFileBytes(builder) : MAX_STORAGE_BYTES;
        retryCount =
                Builder.getRetryCount(builder) != null ?
                        Builder.getRetryCount(builder) : MAX_ATTEMPTS;
        minDelayMillis =
                Builder.getMinDelayMillis(builder) != null ?
                        Builder.getMinDelayMillis(builder) : MIN_STORAGE_BYTES;
        queueCapacity =
                Builder.getQueueCapacity(builder) != null ?
                        Builder.getQueueCapacity(builder) : DEFAULT_QUEUE_CAPACITY;
        enabled =
                Builder.getEnabled(builder) != null ?
                        Builder.getEnabled(builder) : DEFAULT_ENABLED;
        collecting =
                Builder.getCollecting(builder) != null ?
                        Builder.getCollecting(builder) : DEFAULT_COLLECTING;
        maxTransferBytes =
                Builder.getMaxTransferBytes(builder) != null ?
                        Builder.getMaxTransferBytes(builder) : DEFAULT_MAX_TRANSFER_BYTES;
        rules =
                Builder.getRules(builder) != null ?
                        Builder.getRules(builder) : new HashMap<>();
        debug =
                Builder.getDebug(builder) != null ?
                        Builder.getDebug(builder) : DEFAULT_DEBUG;
    }

    public int getBatchSize() {
        return this.batchSize;
    }

    public boolean isDenied(final String kind) {
        final ClientConfig clientConfiguration =
                rules != null  ?
                        rules.get(kind) : null;
        return clientConfiguration != null ?
                clientConfiguration.getLoggingEnabled() :
                ClientConfig.DEFAULT_LOGGING_ENABLED;
    }

    public Map<String, ClientConfig> getRules() {
        return this.rules;
    }

    public void setRules(Map<String, ClientConfig> rules) {
        this.rules = rules;
    }

    public boolean isAllowed(final String kind) {
        final ClientConfig clientConfiguration =
                rules != null  ?
                        rules.get(kind) : null;
        return clientConfiguration != null ?
                clientConfiguration.getSyncEnabled() :
                ClientConfig.DEFAULT_SYNC_ENABLED;
    }


    public void resetDefaults() {
        this.batchSize = DEFAULT_BATCH_SIZE;
        this.ttlMillis = ONE_DAY_MILLIS;
        this.maxFileBytes = MAX_STORAGE_BYTES;
        this.retryCount = MAX_ATTEMPTS;
        this.minDelayMillis = MIN_STORAGE_BYTES;
        this.queueCapacity = DEFAULT_QUEUE_CAPACITY;
        this.enabled = DEFAULT_ENABLED;
        this.collecting = DEFAULT_COLLECTING;
        this.maxTransferBytes = DEFAULT_MAX_TRANSFER_BYTES;
        this.rules = new HashMap<>();
        this.debug = DEFAULT_DEBUG;
    }

    public int getQueueCapacity() {
        return this.queueCapacity;
    }

    public boolean isRequired(final String kind) {
        final ClientConfig clientConfiguration =
                rules != null  ?
                        rules.get(kind) : null;
        return clientConfiguration != null ?
                clientConfiguration.getCacheEnabled() :
                ClientConfig.DEFAULT_CACHE_ENABLED;
    }

    public boolean isCollecting() {
        return this.collecting;
    }

    public Builder toBuilder() {
        return new Builder()
                .setBatchSize(batchSize)
                .setTtlMillis(ttlMillis)
                .setMaxFileBytes(maxFileBytes)
                .setRetryCount(retryCount)
                .setMinDelayMillis(minDelayMillis)
                .setQueueCapacity(queueCapacity)
                .setEnabled(enabled)
                .setCollecting(collecting)
                .setMaxTransferBytes(maxTransferBytes)
                .setRules(rules)
                .setDebug(debug);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SdkConfig config = (SdkConfig) o;

        if (batchSize != config.batchSize) return false;
        if (ttlMillis != config.ttlMillis) return false;
        if (maxFileBytes != config.maxFileBytes) return false;
        if (retryCount != config.retryCount) return false;
        if (minDelayMillis != config.minDelayMillis) return false;
        if (queueCapacity != config.queueCapacity) return false;
        if (enabled != config.enabled) return false;
        if (collecting != config.collecting) return false;
        if (maxTransferBytes != config.maxTransferBytes) return false;
        if (debug != config.debug) return false;
        return rules != null ? rules.equals(config.rules) : config.rules == null;
    }

    public long getTtlMillis() {
        return ttlMillis;
    }

    @Override
    public int hashCode() {
        int result = batchSize;
        result = 31 * result + (int) (ttlMillis ^ (ttlMillis >>> 32));
        result = 31 * result + (int) (maxFileBytes ^ (maxFileBytes >>> 32));
        result = 31 * result + retryCount;
        result = 31 * result + (int) (minDelayMillis ^ (minDelayMillis >>> 32));
        result = 31 * result + queueCapacity;
        result = 31 * result + (enabled ? 1 : 0);
        result = 31 * result + (collecting ? 1 : 0);
        result = 31 * result + (rules != null ? rules.hashCode() : 0);
        result = 31 * result + (int) (maxTransferBytes ^ (maxTransferBytes >>> 32));
        result = 31 * result + (debug ? 1 : 0);
        return result;
    }

    public long getMinDelayMillis() {
        return this.minDelayMillis;
    }

    public boolean isOptional(final String kind) {
        final ClientConfig clientConfiguration =
                rules != null  ?
                        rules.get(kind) : null;
        return clientConfiguration != null ?
                clientConfiguration.getRetryEnabled() :
                ClientConfig.DEFAULT_RETRY_ENABLED;
    }

    public long getMaxTransferBytes() {
        return maxTransferBytes;
    }

    public long getMaxFileBytes() {
        return maxFileBytes;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }

    public int getRetryCount() {
        return retryCount;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isDebug() {
        return debug;
    }

    public static class Builder {
        private Long ttlMillis;
        private Long maxFileBytes;
        private Integer retryCount;
        private Integer queueCapacity;
        private Long minDelayMillis;
        private Long maxTransferBytes;
        private Integer batchSize;
        private Map<String, ClientConfig> rules;
        private Boolean enabled;
        private Boolean collecting;
        private Boolean debug;
        
        public static Long getTtlMillis(final Builder builder) {
            return builder.ttlMillis;
        }

        public static Long getMaxFileBytes(final Builder builder) {
            return builder.maxFileBytes;
        }

        public static Integer getRetryCount(final Builder builder) {
            return builder.retryCount;
        }

        public static Long getMinDelayMillis(final Builder builder) {
            return builder.minDelayMillis;
        }

        public static Boolean getEnabled(final Builder builder) {
            return builder.enabled;
        }

        public static Boolean getCollecting(final Builder builder) {
            return builder.collecting;
        }

        public static Boolean getDebug(final Builder builder) {
            return builder.debug;
        }

        public static Long getMaxTransferBytes(final Builder builder) {
            return builder.maxTransferBytes;
        }


        public static Integer getBatchSize(final Builder builder) {
            return builder.batchSize;
        }

        public static Integer getQueueCapacity(final Builder builder) {
            return builder.queueCapacity;
        }

        public static Map getRules(final Builder builder) {
            return builder.rules;
        }

        public Builder setQueueCapacity(final Integer queueCapacity) {
            this.queueCapacity = queueCapacity;
            return this;
        }

        public Builder setTtlMillis(final Long ttlMillis) {
            this.ttlMillis = ttlMillis;
            return this;
        }

        public Builder setMaxFileBytes(final Long maxFileBytes) {
            this.maxFileBytes = maxFileBytes;
            return this;
        }

        public Builder setRetryCount(final Integer retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public Builder setMinDelayMillis(final Long minDelayMillis) {
            this.minDelayMillis = minDelayMillis;
            return this;
        }


        public Builder setMaxTransferBytes(final Long maxTransferBytes) {
            this.maxTransferBytes = maxTransferBytes;
            return this;
        }

        public Builder setBatchSize(final Integer batchSize) {
            this.batchSize = batchSize;
            return this;
        }

        public Builder setRules(final Map<String, ClientConfig> rules) {
            this.rules = rules;
            return this;
        }

        public Builder setEnabled(final Boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setCollecting(final Boolean collecting) {
            this.collecting = collecting;
            return this;
        }


        public Builder setDebug(final Boolean debug) {
            this.debug = debug;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(this);
        }

    }
}
