package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class LocationBatch implements Plugin {
    private final int count;
    private final ContextData sensor;
    private final Collection<SensorReading> entries;
    private final boolean active;

    private LocationBatch(Builder builder) {
        count = Builder.getCount(builder);
        sensor = Builder.getSensor(builder);
        entries = Builder.getEntries(builder);
        active = Builder.isActive(builder);
    }

    public int getCount() {
        return count;
    }

    public long getTimestamp() {
        return sensor != null ? sensor.getTimestamp() : -1L;
    }

    public Collection<SensorReading> getEntries() {
        return entries;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;

        LocationBatch location = (LocationBatch) obj;

        if (count != location.count)
            return false;
        if (active != location.active)
            return false;
        if (sensor != null ? !sensor.equals(location.sensor) : location.sensor != null)
            return false;
        return entries != null ? entries.equals(location.entries) : location.entries == null;
    }

    @Override
    public int hashCode() {
        int result = count;
        result = 31 * result + (sensor != null ? sensor.hashCode() : 0);
        result = 31 * result + (active ? 1 : 0);
        result = 31 * result + (entries != null ? entries.hashCode() : 0);
        return result;
    }

    public ContextData getSensor() {
        return sensor;
    }

    public Map<String, Serializable> toMap() {
        Map<String, Serializable> map = new HashMap<>();
        LocationSnapshot2 location = new LocationSnapshot2(sensor);

        map.put(LabelStrings.quaternaryLabel, ConfigKeys8.ENCODED_STRING_6);
        map.put(LabelStrings.tertiaryLabel, new HashMap<>(location.toMap()));

        ArrayList<Map> states = new ArrayList<>();
        for (SensorReading state : entries) {
            states.add(new HashMap<>(StateMapper.toMap(state)));
        }
        map.put(LabelStrings.secondaryLabel, states);

        switch (count) {
            case 1:
                map.put(LabelStrings.primaryLabel, KeyStrings3.keyOne); break;
            case 2:
                map.put(LabelStrings.primaryLabel, KeyStrings3.keyTwo); break;
            case 4:
                map.put(LabelStrings.primaryLabel, KeyStrings3.keyThree); break;
        }
        return map;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }

    public boolean isActive() {
        return active;
    }

    public static class Builder {
        private int count;
        private ContextData sensor;
        private Collection<SensorReading> entries = new HashSet<>();
        private boolean active;

        public static ContextData getSensor(Builder builder) {
            return builder.sensor;
        }

        public static int getCount(Builder builder) {
            return builder.count;
        }

        public static Collection getEntries(Builder builder) {
            return builder.entries;
        }

        public static boolean isActive(Builder builder) {
            return builder.active;
        }

        public Builder setCount(int count) {
            this.count = count;
            return this;
        }

        public Builder setSensor(ContextData sensor) {
            this.sensor = sensor;
            return this;
        }

        public Builder setEntries(Collection<SensorReading> entries) {
            this.entries = entries;
            return this;
        }

        public Builder setActive(boolean active) {
            this.active = active;
            return this;
        }

        public LocationBatch build() {
            return new LocationBatch(this);
        }
    }
}
