package com.alvotia.core;

import androidx.annotation.NonNull;

@SuppressWarnings({"MagicMethod"})
public class SensorReading2 {

    private final double score;
    private final DeviceSignal metadata;
    private final int count;
    private final Source source;
    private final LocationSample2 payload;
    private final MetricSample category;
    private final String label;

    private SensorReading2(final SensorReadingBuilder builder) {
        this.label = SensorReadingBuilder.getLabel(builder);
        this.score = SensorReadingBuilder.getScore(builder);
        this.count = SensorReadingBuilder.getCount(builder);
        this.category = SensorReadingBuilder.getCategory(builder);
        this.payload = SensorReadingBuilder.getPayload(builder);
        this.source = SensorReadingBuilder.getSource(builder);
        this.metadata = SensorReadingBuilder.getMetadata(builder);
    }

    public double getScore() {
        return score;
    }

    public DeviceSignal getMetadata() {
        return metadata;
    }

    public int getCount() {
        return count;
    }

    public boolean hasCategory() {
        return this.category != null;
    }

    @SuppressWarnings("all")
    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || (this.getClass() != object.getClass())) {
            return false;
        }

        final SensorReading2 data = (SensorReading2) object;

        if (Double.compare(data.score, score) != 0) {
            return false;
        }
        if (count != data.count) {
            return false;
        }
        if (!(label != null ? label.equals(data.label) : data.label == null)) {
            return false;
        }
        if (!(category != null ? category.equals(data.category) : data.category == null)) {
            return false;
        }
        if (!(payload != null ? payload.equals(data.payload) : data.payload == null)) {
            return false;
        }
        if (!(source != null ? source.equals(data.source) : data.source == null)) {
            return false;
        }
        return !(metadata != null ? !metadata.equals(data.metadata) : data.metadata != null);
    }

    public boolean hasMetadata() {
        return this.metadata != null;
    }

    @SuppressWarnings("all")
    @Override
    public int hashCode() {
        int result;
        final long temp;
        result = label != null ? label.hashCode() : 0;
        temp = Double.doubleToLongBits(score);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + count;
        result = 31 * result + (category != null ? category.hashCode() : 0);
        result = 31 * result + (payload != null ? payload.hashCode() : 0);
        result = 31 * result + (source != null ? source.hashCode() : 0);
        result = 31 * result + (metadata != null ? metadata.hashCode() : 0);
        return result;
    }

    public LocationSample2 getPayload() {
        return payload;
    }

    public String getLabel() {
        return label;
    }

    public MetricSample getCategory() {
        return category;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }

    public Source getSource() {
        return source;
    }

    public boolean hasPayload() {
        return this.payload != null;
    }

    public boolean hasSource() {
        return this.source != null;
    }

    public static class SensorReadingBuilder {

        private double score;
        private int count = 0;
        private DeviceSignal metadata;
        private Source source;
        private LocationSample2 payload;
        private MetricSample category;
        private String label;

        public static double getScore(final SensorReadingBuilder object) {
            return object.score;
        }

        public static String getLabel(final SensorReadingBuilder object) {
            return object.label;
        }

        public static int getCount(final SensorReadingBuilder object) {
            return object.count;
        }

        public static MetricSample getCategory(final SensorReadingBuilder object) {
            return object.category;
        }

        public static Source getSource(final SensorReadingBuilder object) {
            return object.source;
        }

        public static DeviceSignal getMetadata(final SensorReadingBuilder object) {
            return object.metadata;
        }

        public static LocationSample2 getPayload(final SensorReadingBuilder object) {
            return object.payload;
        }

        public SensorReadingBuilder setScore(final double score) {
            this.score = score;
            return this;
        }

        public SensorReadingBuilder setCount(final int count) {
            this.count = count;
            return this;
        }

        public SensorReadingBuilder setMetadata(final DeviceSignal metadata) {
            this.metadata = metadata;
            return this;
        }

        public SensorReadingBuilder setSource(final Source source) {
            this.source = source;
            return this;
        }

        public SensorReadingBuilder setPayload(final LocationSample2 payload) {
            this.payload = payload;
            return this;
        }

        public SensorReadingBuilder setCategory(final MetricSample category) {
            this.category = category;
            return this;
        }

        public SensorReadingBuilder setLabel(final String label) {
            this.label = label;
            return this;
        }

        public SensorReading2 build() {
            return new SensorReading2(this);
        }
    }
}
