package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DescriptorRecord implements JsonConvertible {

    public String code;
    public Long size;
    public String region;
    public String label;

    public DescriptorRecord() {
    }

    public DescriptorRecord(AppItem descriptor) {
        this.label = descriptor.getType();
        this.code = descriptor.getStatus();
        this.size = descriptor.getTimestamp();
        this.region = descriptor.getTimezone();
    }

    public DescriptorRecord(JSONObject jsonObject) throws JsonParseException {
        this();
        fromJson(jsonObject);
    }

    public AppItem toDescriptor() {
        return new AppItem.Builder()
                .setType(label)
                .setStatus(code)
                .setTimestamp(size)
                .setTimezone(region)
                .build();
    }

    public Map<String, Serializable> toMap() {
        Map<String, Serializable> map = new HashMap<>();

        MapHelper.putValue(map, EncodedStrings3.tenthString, label);
        MapHelper.putValue(map, EncodedStrings3.eleventhString, code);
        MapHelper.putValue(map, EncodedStrings3.twelfthString, size);
        MapHelper.putValue(map, EncodedStrings3.thirteenthString, region);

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
