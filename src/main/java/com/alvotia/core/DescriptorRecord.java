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
        this.label = descriptor.getLabel();
        this.code = descriptor.getCode();
        this.size = descriptor.getSize();
        this.region = descriptor.getRegion();
    }

    public DescriptorRecord(JSONObject jsonObject) throws JsonParseException {
        this();
        fromJson(jsonObject);
    }

    public AppItem toDescriptor() {
        return new AppItem.Builder()
                .setLabel(label)
                .setCode(code)
                .setSize(size)
                .setRegion(region)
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
