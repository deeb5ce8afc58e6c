/*
 * Immutable record of one counted item: an int category, a label, a count and four timestamps.
 * StatsReportBuilder collects the values, and build passes the label to SdkChecks.checkNotNull and
 * the count and each timestamp to SdkChecks.checkNotNegative before constructing. The constructor
 * itself is public and copies the builder's values without those checks. equals and hashCode cover
 * all seven fields.
 */
package com.alvotia.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class StatsReport {
    /**
     * Five category values, 1 to 5; neither the builder nor the constructor restricts category to
     * them, and an unset category is 0.
     */
    public static final int TYPE_A = 1;
    public static final int TYPE_B = 2;
    public static final int TYPE_C = 3;
    public static final int TYPE_D = 4;
    public static final int TYPE_E = 5;
    private final int category;
    private final String label;
    private final int count;
    private final long firstSeen;
    private final long lastSeen;
    private final long startTime;
    private final long endTime;

    public StatsReport(StatsReportBuilder builder) {
        category = StatsReportBuilder.getCategory(builder);
        label = StatsReportBuilder.getLabel(builder);
        count = StatsReportBuilder.getCount(builder);
        firstSeen = StatsReportBuilder.getFirstSeen(builder);
        lastSeen = StatsReportBuilder.getLastSeen(builder);
        startTime = StatsReportBuilder.getStartTime(builder);
        endTime = StatsReportBuilder.getEndTime(builder);
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getCategory() {
        return category;
    }

    public String getLabel() {
        return label;
    }

    public int getCount() {
        return count;
    }

    public long getFirstSeen() {
        return firstSeen;
    }

    public long getLastSeen() {
        return lastSeen;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StatsReport that = (StatsReport) o;

        // The label is the only nullable field, so it alone needs the null-aware comparison; the
        // rest are primitives compared with ==.
        if (category != that.category) return false;
        if (label != null ? !label.equals(that.label) : that.label != null) return false;
        if (count != that.count) return false;
        if (firstSeen != that.firstSeen) return false;
        if (lastSeen != that.lastSeen) return false;
        if (startTime != that.startTime) return false;
        return endTime == that.endTime;
    }

    @Override
    public int hashCode() {
        // Each long is folded with x ^ (x >>> 32) before the cast; for example firstSeen
        // 4294967297 has high and low halves of 1, so it contributes 0, the same as firstSeen 0.
        int result = label != null ? label.hashCode() : 0;
        result = 31 * result + category;
        result = 31 * result + count;
        result = 31 * result + (int)(firstSeen ^ (firstSeen >>> 32));
        result = 31 * result + (int)(lastSeen ^ (lastSeen >>> 32));
        result = 31 * result + (int)(startTime ^ (startTime >>> 32));
        result = 31 * result + (int)(endTime ^ (endTime >>> 32));
        return result;
    }

    /**
     * Mutable: each setter overwrites its field and returns the builder; unset numbers stay 0 and
     * an unset label stays null, which build hands to checkNotNull.
     */
    public static class StatsReportBuilder {
        private int category;
        private String label;
        private int count;
        private long firstSeen;
        private long lastSeen;
        private long startTime;
        private long endTime;

        public StatsReportBuilder category(int category) {
            this.category = category;
            return this;
        }

        public StatsReportBuilder label(String label) {
            this.label = label;
            return this;
        }

        public StatsReportBuilder count(int count) {
            this.count = count;
            return this;
        }

        public StatsReportBuilder firstSeen(long firstSeen) {
            this.firstSeen = firstSeen;
            return this;
        }

        public StatsReportBuilder lastSeen(long lastSeen) {
            this.lastSeen = lastSeen;
            return this;
        }

        public StatsReportBuilder startTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public StatsReportBuilder endTime(long endTime) {
            this.endTime = endTime;
            return this;
        }

        public StatsReport build() {
            // The checks run before any StatsReport exists, label first, then the count and the
            // four times.
            SdkChecks.checkNotNull(label);
            SdkChecks.checkNotNegative(count);
            SdkChecks.checkNotNegative(firstSeen);
            SdkChecks.checkNotNegative(lastSeen);
            SdkChecks.checkNotNegative(startTime);
            SdkChecks.checkNotNegative(endTime);
            return new StatsReport(this);
        }

        /**
         * Read by the StatsReport constructor.
         */
        public static String getLabel(StatsReportBuilder builder) {
            return builder.label;
        }

        public static int getCategory(StatsReportBuilder builder) {
            return builder.category;
        }

        public static long getFirstSeen(StatsReportBuilder builder) {
            return builder.firstSeen;
        }

        public static int getCount(StatsReportBuilder builder) {
            return builder.count;
        }

        public static long getEndTime(StatsReportBuilder builder) {
            return builder.endTime;
        }

        public static long getLastSeen(StatsReportBuilder builder) {
            return builder.lastSeen;
        }

        public static long getStartTime(StatsReportBuilder builder) {
            return builder.startTime;
        }
    }

    /**
     * SOURCE retention means the compiler drops this annotation, so it is absent from class files
     * and not visible through reflection.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceOnly {
    }
}
