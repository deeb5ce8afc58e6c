package com.alvotia.core;

import androidx.annotation.NonNull;

public class SignalEvent {
    private final int code;
    private final String label;
    private final Long timestampMs;
    private final String message;
    private final Integer retryCount;
    private final Integer retryLimit;

    private SignalEvent(Builder builder) {
        label = Builder.readLabel(builder);
        code = Builder.readCode(builder);
        message = Builder.readMessage(builder);
        retryCount = Builder.readRetryCount(builder);
        retryLimit = Builder.readRetryLimit(builder);
        timestampMs = Builder.readTimestampMs(builder);
    }

    public String getMessage() {
        return message;
    }

    public Integer getRetryLimit() {
        return retryLimit;
    }

    public Integer getRetryCount() {
        return retryCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SignalEvent that = (SignalEvent) o;

        if (code != that.code) return false;
        if (label != null ? !label.equals(that.label) : that.label != null) return false;
        if (timestampMs != null ? !timestampMs.equals(that.timestampMs) : that.timestampMs != null)
            return false;
        if (message != null ? !message.equals(that.message) : that.message != null) return false;
        if (retryCount != null ? !retryCount.equals(that.retryCount) : that.retryCount != null)
            return false;
        return retryLimit != null ? retryLimit.equals(that.retryLimit) : that.retryLimit == null;
    }

    public boolean hasMessage() {
        return message != null;
    }

    @Override
    public int hashCode() {
        int result = label != null ? label.hashCode() : 0;
        result = 31 * result + (timestampMs != null ? timestampMs.hashCode() : 0);
        result = 31 * result + code;
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (retryCount != null ? retryCount.hashCode() : 0);
        result = 31 * result + (retryLimit != null ? retryLimit.hashCode() : 0);
        return result;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    public boolean hasRetryLimit() {
        return retryLimit != null;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }

    public Long getTimestampMs() {
        return timestampMs;
    }

    public boolean hasRetryCount() {
        return retryCount != null;
    }

    public Builder toBuilder() {
        return new Builder()
                .setLabel(label)
                .setTimestampMs(timestampMs)
                .setCode(code)
                .setMessage(message)
                .setRetryCount(retryCount)
                .setRetryLimit(retryLimit);
    }

    public static class Builder {

        private String label = "unknown";
        private Long timestampMs;
        private int code;
        private String message;
        private Integer retryLimit;
        private Integer retryCount;

        public static int readCode(Builder builder) {
            return builder.code;
        }

        public static String readLabel(Builder builder) {
            return builder.label;
        }

        public static String readMessage(Builder builder) {
            return builder.message;
        }

        public static Integer readRetryCount(Builder builder) {
            return builder.retryCount;
        }

        public static Long readTimestampMs(Builder builder) {
            return builder.timestampMs;
        }

        public static Integer readRetryLimit(Builder builder) {
            return builder.retryLimit;
        }

        public Builder setRetryCount(Integer retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setCode(int code) {
            this.code = code;
            return this;
        }

        public Builder setRetryLimit(Integer retryLimit) {
            this.retryLimit = retryLimit;
            return this;
        }

        public Builder setTimestampMs(Long timestampMs) {
            this.timestampMs = timestampMs;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public SignalEvent build() {
            return new SignalEvent(this);
        }
    }
}
