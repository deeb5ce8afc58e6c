/*
 * Holds one location fix with its coordinates, accuracy, timing, status and flag fields, a
 * free-text detail and a list of tags, created either from a Builder or from a Parcel. The Builder
 * fills public fields and hands itself to the constructor, which copies them into final fields.
 * Parceling writes and reads the fields in one fixed sequence, in which mode comes before status
 * and priority, unlike the declaration order. equals and hashCode use every field except detail,
 * so two records that differ only in detail compare equal.
 */
package com.alvotia.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class LocationRecord2 implements Parcelable, Serializable {
    public final int kind;
    public final String label;
    public final String source;
    public final double latitude;
    public final double longitude;
    public final double accuracy;
    public final long timestamp;
    public final long startTime;
    public final long endTime;
    public final int status;
    public final int priority;
    public final int mode;
    public final boolean enabled;
    public final String detail;
    /**
     * Never null: the Builder path swaps a null list for an empty one and the Parcel path always
     * creates a list.
     */
    public final List<String> tags;
    public final int count;
    public final int index;

    public static final int TYPE_PRIMARY = 1;
    public static final int TYPE_SECONDARY = 2;

    /**
     * Each mode constant is a separate bit, so they can be combined in one int: MODE_PRIMARY |
     * MODE_TERTIARY is 1 | 4 = 5.
     */
    public static final int MODE_PRIMARY = 1 << 0;
    public static final int MODE_SECONDARY = 1 << 1;
    public static final int MODE_TERTIARY = 1 << 2;

    /**
     * SOURCE retention means the compiler drops this annotation, so it has no effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Marker {}

    /**
     * Reads in exactly the order writeToParcel writes; reading any field out of turn would shift
     * every later value into the wrong field.
     */
    private LocationRecord2(Parcel in) {
        kind = in.readInt();
        label = in.readString();
        source = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        accuracy = in.readDouble();
        timestamp = in.readLong();
        startTime = in.readLong();
        endTime = in.readLong();
        mode = in.readInt();
        status = in.readInt();
        priority = in.readInt();
        // Any nonzero int counts as true; writeToParcel only writes 1 or 0.
        enabled = in.readInt() != 0;
        detail = in.readString();
        // A fresh list is needed because readStringList fills an existing list rather than
        // returning one.
        tags = new ArrayList<>();
        in.readStringList(tags);
        count = in.readInt();
        index = in.readInt();
    }

    public LocationRecord2(Builder builder) {
        kind = builder.kind;
        label = builder.label;
        source = builder.source;
        latitude = builder.latitude;
        longitude = builder.longitude;
        accuracy = builder.accuracy;
        timestamp = builder.timestamp;
        startTime = builder.startTime;
        endTime = builder.endTime;
        status = builder.status;
        priority = builder.priority;
        mode = builder.mode;
        // The Builder's list is stored as is, not copied, so later changes made through the
        // Builder's reference also show in this record.
        tags = builder.tags != null ? builder.tags : new ArrayList<String>();
        enabled = builder.enabled;
        detail = builder.detail;
        count = builder.count;
        index = builder.index;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        LocationRecord2 that = (LocationRecord2) o;

        if (kind != that.kind)
            return false;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // the doubleToLongBits values hashCode uses.
        if (Double.compare(that.latitude, latitude) != 0)
            return false;
        if (Double.compare(that.longitude, longitude) != 0)
            return false;
        if (Double.compare(that.accuracy, accuracy) != 0)
            return false;
        if (timestamp != that.timestamp)
            return false;
        if (startTime != that.startTime)
            return false;
        if (endTime != that.endTime)
            return false;
        if (status != that.status)
            return false;
        if (priority != that.priority)
            return false;
        if (mode != that.mode)
            return false;
        if (enabled != that.enabled)
            return false;
        if (count!= that.count)
            return false;
        if (index != that.index)
            return false;
        // label may be null, so it is compared null-safely.
        if (label != null ? !label.equals(that.label) : that.label != null)
            return false;
        if (!source.equals(that.source))
            return false;
        return tags.equals(that.tags);
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = kind;
        result = 31 * result + (label != null ? label.hashCode() : 0);
        result = 31 * result + source.hashCode();
        // A double is hashed through its 64-bit pattern folded to an int by XORing the high and
        // low halves: bits 0x0000000100000002 give 1 ^ 2 = 3.
        temp = Double.doubleToLongBits(latitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(longitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(accuracy);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        // Long fields use the same fold on their own bits.
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        result = 31 * result + (int) (startTime ^ (startTime >>> 32));
        result = 31 * result + (int) (endTime ^ (endTime >>> 32));
        result = 31 * result + status;
        result = 31 * result + priority;
        result = 31 * result + mode;
        result = 31 * result + tags.hashCode();
        result = 31 * result + (enabled ? 1 : 0);
        result = 31 * result + count;
        result = 31 * result + index;

        return result;
    }

    @Override
    @NonNull
    public String toString() {
        // Object's version prints the class name and the hex of hashCode, which here is the
        // field-based hash.
        return super.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(kind);
        dest.writeString(label);
        dest.writeString(source);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeDouble(accuracy);
        dest.writeLong(timestamp);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        // Same order as the Parcel constructor reads them
        dest.writeInt(mode);
        dest.writeInt(status);
        dest.writeInt(priority);
        // enabled travels as 1 or 0.
        dest.writeInt(enabled ? 1 : 0);
        dest.writeString(detail);
        dest.writeStringList(tags);
        dest.writeInt(count);
        dest.writeInt(index);
    }

    /**
     * Setters return the Builder so calls can chain; any field left unset stays at 0, false or
     * null, and build can run more than once, each time giving a new record from the current
     * values.
     */
    public static class Builder {
        public String source;
        public double latitude;
        public double longitude;
        public double accuracy;
        public long timestamp;
        public long endTime;
        public long startTime;
        public int status;
        public int kind;
        public String label;
        public String detail;
        public int mode;
        public int priority;
        public List<String> tags;
        public boolean enabled;
        public int count;
        public int index;

        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        public Builder setLatitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder setLongitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder setAccuracy(double accuracy) {
            this.accuracy = accuracy;
            return this;
        }

        public Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder setEndTime(long endTime) {
            this.endTime = endTime;
            return this;
        }

        public Builder setStatus(int status) {
            this.status = status;
            return this;
        }

        public Builder setKind(int kind) {
            this.kind = kind;
            return this;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setDetail(String detail) {
            this.detail = detail;
            return this;
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder setTags(List<String> tags) {
            this.tags = tags;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setCount(int count) {
            this.count = count;
            return this;
        }

        public Builder setIndex(int index) {
            this.index = index;
            return this;
        }

        public LocationRecord2 build() {
            return new LocationRecord2(this);
        }
    }

    /**
     * Android rebuilds the record through this static CREATOR, which goes to the private Parcel
     * constructor.
     */
    public static final Creator<LocationRecord2> CREATOR = new Creator<LocationRecord2>() {
        @Override
        public LocationRecord2 createFromParcel(Parcel source) {
            return new LocationRecord2(source);
        }

        @Override
        public LocationRecord2[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new LocationRecord2[size];
        }
    };
}
