/*
 * An event whose payload is the map form of a BucketSnapshot taken over the BucketSource passed to
 * its Builder, with a fixed type string. The Builder's build method returns the builder itself, so
 * create is what actually produces the record.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class DeviceSignalRecord
        extends BaseEvent2 {

    private BucketSource bucketSource;

    private DeviceSignalRecord(final Builder builder) {
        super(builder);
        this.bucketSource = Builder.getBucketSource(builder);
    }

    @Override
    public Map<String, Serializable> createPayload() {
        // The snapshot's entries are copied into a new HashMap, so the caller gets a map separate
        // from the one toMap returned.
        final Map<String, Serializable> result = new HashMap<>();
        result.putAll(new BucketSnapshot(bucketSource).toMap());
        return result;
    }

    @Override
    public String getType() {
        return StringConstants3.encodedString13;
    }

    public static class Builder
            extends BaseEventRecord.RecordBuilder<Builder> {

        private BucketSource bucketSource;

        public static BucketSource getBucketSource(final Builder builder) {
            return builder.bucketSource;
        }

        public DeviceSignalRecord create() {
            return new DeviceSignalRecord(this);
        }

        public Builder setBucketSource(final BucketSource bucketSource) {
            this.bucketSource = bucketSource;
            return this;
        }

        @Override
        public Builder build() {
            return this;
        }
    }
}
