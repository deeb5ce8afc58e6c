/*
 * Mirrors an AppItem's type, status, timestamp and timezone as public fields so it can move to and
 * from JSON through JsonCodec3 and into a map through MapHelper. toDescriptor rebuilds a new
 * AppItem from whatever the fields hold at the time of the call.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DescriptorRecord implements JsonConvertible {

    public String status;
    /**
     * Boxed, so a record read from JSON without a timestamp keeps null rather than zero, and that
     * null is passed on to the AppItem builder.
     */
    public Long timestamp;
    public String timezone;
    public String type;

    public DescriptorRecord() {
    }

    public DescriptorRecord(AppItem descriptor) {
        this.type = descriptor.getType();
        this.status = descriptor.getStatus();
        this.timestamp = descriptor.getTimestamp();
        this.timezone = descriptor.getTimezone();
    }

    public DescriptorRecord(JSONObject jsonObject) throws JsonParseException {
        this();
        fromJson(jsonObject);
    }

    public AppItem toDescriptor() {
        return new AppItem.Builder()
                .setType(type)
                .setStatus(status)
                .setTimestamp(timestamp)
                .setTimezone(timezone)
                .build();
    }

    public Map<String, Serializable> toMap() {
        Map<String, Serializable> map = new HashMap<>();

        // Each value goes through MapHelper.putValue, so how null fields end up in the map is
        // decided there and not here.
        MapHelper.putValue(map, EncodedStrings3.tenthString, type);
        MapHelper.putValue(map, EncodedStrings3.eleventhString, status);
        MapHelper.putValue(map, EncodedStrings3.twelfthString, timestamp);
        MapHelper.putValue(map, EncodedStrings3.thirteenthString, timezone);

        return map;
    }

    @Override
    public void fromJson(JSONObject jsonObject) throws JsonParseException {
        JsonCodec3.fromJson(this, jsonObject);
    }

    @Override
    public JSONObject toJson() throws JsonParseException {
        return JsonCodec3.toJson(this);
    }
}
