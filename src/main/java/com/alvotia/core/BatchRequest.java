/*
 * Immutable request holding a collection of Wi-Fi scan records with a capture timestamp, an
 * optional Wi-Fi info record and an optional Boolean flag, assembled through the nested builder.
 * Callers set fields on BatchRequestBuilder in any order and then call build(), which checks items
 * and timestamp before the private constructor reads the four builder fields through its static
 * accessors. equals and hashCode cover all four fields, so two requests built from equal inputs
 * compare equal.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.Collection;

public class BatchRequest implements Plugin, EventBatch2 {
    @NonNull
    private final Collection<WifiScanRecord> items;
    private final Boolean flag;
    private final long timestamp;
    private final WifiInfoRecord metadata;

    /**
     * Takes the builder's collection reference as it is, without copying it, so later changes to
     * the collection passed to setItems show through getItems.
     */
    private BatchRequest(BatchRequestBuilder builder) {
        this.items = builder.itemsOf(builder);
        this.timestamp = builder.timestampOf(builder);
        this.metadata = builder.metadataOf(builder);
        this.flag = builder.flagOf(builder);
    }

    public Boolean getFlag() {
        return flag;
    }

    public WifiInfoRecord getMetadata() {
        return metadata;
    }

    @NonNull
    public Collection<WifiScanRecord> getItems() {
        return items;
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;
        final BatchRequest that = (BatchRequest) object;
        if (timestamp != that.timestamp) return false;
        if (!items.equals(that.items)) return false;
        if (metadata != null ? !metadata.equals(that.metadata) : that.metadata != null)
            return false;
        // Null-tolerant comparison: two requests whose flags are both null are equal, and
        // Boolean.equals decides the non-null case.
        return flag != null ? flag.equals(that.flag) : that.flag == null;

    }

    @Override
    public int hashCode() {
        int result = items.hashCode();
        // Folds the 64-bit timestamp into 32 bits by XORing its high half into its low half, e.g.
        // timestamp 0x100000002 gives 1 ^ 2 = 3 after the int cast.
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        result = 31 * result + (metadata != null ? metadata.hashCode() : 0);
        result = 31 * result + (flag != null ? flag.hashCode() : 0);
        return result;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @NonNull
    @Override
    public String toString() {
        // Returns Object's default class-name-and-hash text, not the field values.
        return super.toString();
    }

    public static class BatchRequestBuilder {
        private Collection<WifiScanRecord> items;
        private Boolean flag;
        private long timestamp;
        private WifiInfoRecord metadata;

        public static long timestampOf(BatchRequestBuilder builder) {
            return builder.timestamp;
        }

        public static Collection itemsOf(BatchRequestBuilder builder) {
            return builder.items;
        }

        public static WifiInfoRecord metadataOf(BatchRequestBuilder builder) {
            return builder.metadata;
        }

        public static Boolean flagOf(BatchRequestBuilder builder) {
            return builder.flag;
        }

        public BatchRequestBuilder setItems(Collection<WifiScanRecord> items) {
            this.items = items;
            return this;
        }

        public BatchRequestBuilder setFlag(Boolean flag) {
            this.flag = flag;
            return this;
        }

        public BatchRequestBuilder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public BatchRequestBuilder setMetadata(WifiInfoRecord metadata) {
            this.metadata = metadata;
            return this;
        }

        /**
         * Passes items to SdkChecks.checkNotNull and timestamp to SdkChecks.checkPositive before
         * constructing, so a failure there stops the build; a timestamp never set stays 0, while
         * metadata and flag may stay null.
         */
        public BatchRequest build() {
            SdkChecks.checkNotNull(items);
            SdkChecks.checkPositive(timestamp);
            return new BatchRequest(this);
        }
    }
}
