/*
 * Holds a RequestConfig, an ApiResponse, a NetworkState3, a timestamp and an optional sequence id
 * in final fields. They are filled once from a SignalSnapshotBuilder through its static getters.
 * The accessors read through those objects and return null instead of throwing when the object
 * they need was never set. That is why the boolean and numeric accessors are boxed, apart from the
 * timestamp.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class SignalSnapshot4 {
    private final NetworkState3 info;

    /**
     * Returns null when no NetworkState3 was given to the builder.
     */
    public String getNetworkType() {
        return info != null ? info.getType() : null;
    }

    public String getNetworkSubtype() {
        return info != null ? info.getSubtype() : null;
    }

    /**
     * setMetrics and setPayload are marked NonNull, but leaving them unset keeps them null, which
     * the accessors allow for; an unset timestamp stays 0.
     */
    public static class SignalSnapshotBuilder {
        private ApiResponse metrics;
        private RequestConfig payload;
        private long timestamp;
        private Long sequenceId;
        private NetworkState3 info;

        public static RequestConfig getPayload(SignalSnapshotBuilder builder) {
            return builder.payload;
        }

        public static long getTimestamp(SignalSnapshotBuilder builder) {
            return builder.timestamp;
        }

        public static ApiResponse getMetrics(SignalSnapshotBuilder builder) {
            return builder.metrics;
        }

        public static Long getSequenceId(SignalSnapshotBuilder builder) {
            return builder.sequenceId;
        }

        public static NetworkState3 getInfo(SignalSnapshotBuilder builder) {
            return builder.info;
        }

        public SignalSnapshotBuilder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public SignalSnapshotBuilder setMetrics(@NonNull ApiResponse metrics) {
            this.metrics = metrics;
            return this;
        }

        public SignalSnapshotBuilder setPayload(@NonNull RequestConfig payload) {
            this.payload = payload;
            return this;
        }

        public SignalSnapshotBuilder setInfo(NetworkState3 info) {
            this.info = info;
            return this;
        }

        public SignalSnapshotBuilder setSequenceId(Long sequenceId) {
            this.sequenceId = sequenceId;
            return this;
        }

        public SignalSnapshot4 build() {
            return new SignalSnapshot4(this);
        }
    }

    public SignalSnapshot4(SignalSnapshotBuilder builder) {
        this.timestamp = SignalSnapshotBuilder.getTimestamp(builder);
        this.payload = SignalSnapshotBuilder.getPayload(builder);
        this.metrics = SignalSnapshotBuilder.getMetrics(builder);
        this.sequenceId = SignalSnapshotBuilder.getSequenceId(builder);
        this.info = SignalSnapshotBuilder.getInfo(builder);
    }

    private final ApiResponse metrics;
    private final Long sequenceId;
    private final long timestamp;
    private final RequestConfig payload;

    public Boolean hasBody() {
        return metrics != null ? metrics.hasBody() : null;
    }

    public String getContentType() {
        return metrics != null ? metrics.getContentType() : null;
    }

    /**
     * Returns true when the response carries an error, false when it does not, and null when there
     * is no response at all.
     */
    public Boolean hasMetricDetail() {
        return metrics != null ? metrics.getError() != null : null;
    }

    public Integer getBodySize() {
        return metrics != null ? metrics.getBodySize() : null;
    }

    public Long getSequenceId() {
        return sequenceId;
    }

    /**
     * Needs both a response and an error on it, and returns null otherwise.
     */
    public String getDetailLabel() {
        return metrics != null && metrics.getError() != null ? metrics.getError().getMessage() : null;
    }

    public String getNormalizedPayload() {
        return payload != null ? payload.getUrl().replace("", "") : null;
    }

    /**
     * Counts the elements of the payload array; returns null when either the request or its
     * payload is missing.
     */
    public Integer getPayloadLength() {
        return payload != null && payload.getPayload() != null ? payload.getPayload().length : null;
    }

    public Integer getStatusCode() {
        return metrics != null ? metrics.getStatusCode() : null;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
