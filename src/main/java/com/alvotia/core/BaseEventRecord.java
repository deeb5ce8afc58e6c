/*
 * Turns one event into a SessionData report. A subclass supplies the payload map, the type and the
 * version. This class stamps common fields taken from the event's context and timestamp, and a
 * subclass hook may add or override fields last. Source and timestamp come from a self-typed
 * builder that subclass builders extend.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;
import java.util.UUID;

public abstract class BaseEventRecord
{
    public EventContext source;
    public long timestamp;

    /**
     * Reads the builder's private fields through its static getters. A timestamp that was never
     * set stays 0, which formats as the epoch date.
     */
    public BaseEventRecord(RecordBuilder builder) {
        source = RecordBuilder.getSource(builder);
        timestamp = RecordBuilder.getTimestamp(builder);
    }

    /**
     * Runs after createPayload, so these puts replace any payload entries with the same key. The
     * two guarded keys are the exception: they keep a payload value and otherwise default to the
     * raw timestamp and a fresh random UUID. The map must be mutable and source must be non-null.
     */
    private void addCommonFields(Map<String, Serializable> fields) {
        fields.put(PrimaryTextConstants.TEXT_04, getType());
        fields.put(PrimaryTextConstants.TEXT_05, SdkConfig2.VERSION_NAME);
        fields.put(PrimaryTextConstants.TEXT_01, DateFormatter.formatDate(new Date(timestamp)));
        fields.put(PrimaryTextConstants.TEXT_03, source.getCarrier());
        fields.put(PrimaryTextConstants.TEXT_07, source.getBatteryLevel());
        fields.put(EncodedStrings2.constant06, String.valueOf(source.getVersion()));
        fields.put(PrimaryTextConstants.TEXT_06, source.getAppVersion());

        if (!fields.containsKey(PrimaryTextConstants.TEXT_02)) {
            fields.put(PrimaryTextConstants.TEXT_02, timestamp);
        }

        if (!fields.containsKey(PrimaryTextConstants.TEXT_08)) {
            fields.put(PrimaryTextConstants.TEXT_08, UUID.randomUUID().toString());
        }
    }

    public abstract String getType();

    public abstract Map<String, Serializable> createPayload();

    public void addExtraFields(Map<String, Serializable> fields) {
    }

    public abstract String getVersion();

    /**
     * Each call builds a new payload, so the defaulted UUID differs between calls. addExtraFields
     * runs last and can override any common field.
     */
    public SessionData toReport(boolean enabled) {
        Map<String, Serializable> fields = createPayload();
        addCommonFields(fields);
        addExtraFields(fields);

        return new SessionData.Builder()
                .setAttributes(fields)
                .setId(getType())
                .setRegion(getVersion())
                .setEnabled(enabled)
                .build();
    }

    /**
     * Same as toReport, but it never calls setEnabled, so the builder's own default is left in
     * place.
     */
    public SessionData toDefaultReport() {
        Map<String, Serializable> fields = createPayload();
        addCommonFields(fields);
        addExtraFields(fields);

        return new SessionData.Builder()
                .setAttributes(fields)
                .setId(getType())
                .setRegion(getVersion())
                .build();
    }

    public static abstract class RecordBuilder<T> {
        private EventContext source;
        private long timestamp;
        private boolean hasFlag;

        public static long getTimestamp(RecordBuilder builder) {
            return builder.timestamp;
        }

        public static EventContext getSource(RecordBuilder builder) {
            return builder.source;
        }

        public abstract Object build();

        @SuppressWarnings("unchecked")
        public T self() {
            return (T) this;
        }

        public T setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return self();
        }

        public T setSource(EventContext source) {
            this.source = source;
            return self();
        }
    }
}
