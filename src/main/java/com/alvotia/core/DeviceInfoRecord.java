package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DeviceInfoRecord implements JsonConvertible
{

    public String  label;
    public int     level;
    public String  token;
    public String  region;

    public Integer majorVersion;
    public Integer minorVersion;

    public DeviceInfoRecord()
    {
    }

    public DeviceInfoRecord(@NonNull SessionInfo3 sessionInfo3) {
        this.label = sessionInfo3.getLabel();
        this.level = sessionInfo3.getLevel();
        this.token = sessionInfo3.getToken();
        this.region = sessionInfo3.getRegion();
        this.majorVersion = sessionInfo3.getMajorVersion();
        this.minorVersion = sessionInfo3.getMinorVersion();
    }

    public DeviceInfoRecord(@NonNull JSONObject jsonData) throws JsonParseException
    {
        this();
        fromJson(jsonData);
    }

    public Map<String, Serializable> toMap()
    {
        Map<String, Serializable> map = new HashMap<>();

        map.put(EventKeys.KEY_3, level);
        MapUtils.putIfNotNull(map, EventKeys.KEY_2, label);
        MapUtils.putIfNotNull(map, EventKeys.KEY_4, token);
        MapUtils.putIfNotNull(map, EventKeys.KEY_5, region);
        MapUtils.putIfNotNull(map, EventKeys.KEY_6, majorVersion);
        MapUtils.putIfNotNull(map, EventKeys.KEY_7, minorVersion);

        return map;
    }

    public SessionInfo3 toProto() {
        return new SessionInfo3.Builder()
                .setLabel(label)
                .setLevel(level)
                .setToken(token)
                .setRegion(region)
                .setMajorVersion(majorVersion)
                .setMinorVersion(minorVersion)
                .build();
    }

    @Override
    public void fromJson(JSONObject jsonData) throws JsonParseException
    {
        TaskStateJson.fillFromJson(this, jsonData);
    }

    @Override
    public JSONObject toJson() throws JsonParseException
    {
        return TaskStateJson.toJson(this);
    }

}
