package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LocationRecord implements JsonConvertible
{

    public double  latitude;
    public double  longitude;
    public Boolean mocked;

    public LocationRecord()
    {
    }

    public LocationRecord(@NonNull LocationModel model)
    {
        this.latitude = model.getLatitude();
        this.longitude = model.getLongitude();
        this.mocked = model.getMocked();
    }

    public LocationRecord(@NonNull JSONObject jsonData) throws JsonParseException
    {
        this();
        fromJson(jsonData);
    }

    public Map<String, Serializable> toMap()
    {
        Map<String, Serializable> map = new HashMap<>();

        map.put(DecodedStringSetA.first, latitude);
        map.put(DecodedStringSetA.second, longitude);
        MapUtils.putIfNotNull(map, DecodedStringSetA.third, mocked);

        return map;
    }

    public LocationModel toModel()
    {
        return new LocationModel.Builder()
                .setLatitude(latitude)
                .setLongitude(longitude)
                .setMockLocation(mocked)
                .build();
    }

    @Override
    public void fromJson(JSONObject jsonData) throws JsonParseException
    {
        LocationRecordJson.fromJson(this, jsonData);
    }

    @Override
    public JSONObject toJson() throws JsonParseException
    {
        return LocationRecordJson.toJson(this);
    }

}
