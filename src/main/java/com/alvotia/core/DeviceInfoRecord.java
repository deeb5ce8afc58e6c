package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DeviceInfoRecord implements JsonConvertible
{

    public String  serial;
    public int     dpi;
    public String  model;
    public String  manufacturer;

    public Integer batteryLevel;
    public Integer networkType;

    public DeviceInfoRecord()
    {
    }

    public DeviceInfoRecord(@NonNull SessionInfo3 sessionInfo3) {
        this.serial = sessionInfo3.getLabel();
        this.dpi = sessionInfo3.getLevel();
        this.model = sessionInfo3.getToken();
        this.manufacturer = sessionInfo3.getRegion();
        this.batteryLevel = sessionInfo3.getMajorVersion();
        this.networkType = sessionInfo3.getMinorVersion();
    }

    public DeviceInfoRecord(@NonNull JSONObject jsonData) throws JsonParseException
    {
        this();
        fromJson(jsonData);
    }

    public Map<String, Serializable> toMap()
    {
        Map<String, Serializable> map = new HashMap<>();

        map.put(EventKeys.KEY_3, dpi);
        MapUtils.putIfNotNull(map, EventKeys.KEY_2, serial);
        MapUtils.putIfNotNull(map, EventKeys.KEY_4, model);
        MapUtils.putIfNotNull(map, EventKeys.KEY_5, manufacturer);
        MapUtils.putIfNotNull(map, EventKeys.KEY_6, batteryLevel);
        MapUtils.putIfNotNull(map, EventKeys.KEY_7, networkType);

        return map;
    }

    public SessionInfo3 toProto() {
        return new SessionInfo3.Builder()
                .setLabel(serial)
                .setLevel(dpi)
                .setToken(model)
                .setRegion(manufacturer)
                .setMajorVersion(batteryLevel)
                .setMinorVersion(networkType)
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
