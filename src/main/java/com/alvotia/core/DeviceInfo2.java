/*
 * Holds an event type and frequency as two strings, converting to and from IntPair and delegating
 * JSON reading and writing to DeviceInfoJsonMapper.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * An event type and its frequency as stored text; {@link DeviceInfoJsonMapper} reads and writes it.
 */
public class DeviceInfo2 implements JsonConvertible {
    public String first;
    public String second;

    public DeviceInfo2() {
    }

    public DeviceInfo2(@NonNull IntPair pair) {
        this.first = String.valueOf(pair.getFirst());
        this.second = String.valueOf(pair.getSecond());
    }

    /**
     * Throws NumberFormatException when either field is null or not an integer.
     */
    public IntPair toIntPair() {
        return new IntPair(Integer.parseInt(first), Integer.parseInt(second));
    }

    @Override
    public void fromJson(JSONObject json) throws JsonParseException {
        DeviceInfoJsonMapper.fromJson(this, json);
    }

    @Override
    public JSONObject toJson() throws JsonParseException {
        return DeviceInfoJsonMapper.toJson(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DeviceInfo2 that = (DeviceInfo2) o;
        // Compares the strings, so "01" and "1" are unequal even though toIntPair gives equal
        // numbers.
        return java.util.Objects.equals(first, that.first) && java.util.Objects.equals(second, that.second);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(first, second);
    }
}
