package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationSnapshot2 {
    private final double latitude;
    private final double longitude;
    private final float accuracy;
    private final Double altitude;
    private final Float bearing;
    private final Float speed;
    private final Float verticalAccuracy;
    private final Float speedAccuracy;
    private final Float bearingAccuracy;
    private final String provider;
    private final long time;

    public LocationSnapshot2(@NonNull ContextData location) {
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
        this.accuracy = location.getAccuracy();
        this.time = location.getTime();
        this.altitude = location.getAltitude();
        this.bearing = location.getBearing();
        this.speed = location.getSpeed();
        this.verticalAccuracy = location.getVerticalAccuracy();
        this.speedAccuracy = location.getSpeedAccuracy();
        this.bearingAccuracy = location.getBearingAccuracy();
        this.provider = location.getProvider();
    }

    public Map<String, Serializable> toMap() {
        Map<String, Serializable> map = new HashMap<>();

        map.put(EncodedStrings.stringConstant01, this.accuracy);
        map.put(EncodedStrings.stringConstant02, this.latitude);
        map.put(EncodedStrings.stringConstant03, this.longitude);
        MapHelper.putIfNotNull(map, EncodedStrings.stringConstant04, this.provider);
        map.put(EncodedStrings.stringConstant07, this.time);
        MapHelper.putIfNotNull(map, EncodedStrings.stringConstant08, this.altitude);
        MapHelper.putIfNotNull(map, EncodedStrings.stringConstant09, this.bearing);
        MapHelper.putIfNotNull(map, EncodedStrings.stringConstant10, this.speed);
        MapHelper.putIfNotNull(map, EncodedStrings.stringConstant11, this.verticalAccuracy);
        MapHelper.putIfNotNull(map, EncodedStrings.stringConstant12, this.speedAccuracy);
        MapHelper.putIfNotNull(map, EncodedStrings.stringConstant13, this.bearingAccuracy);

        return map;
    }

    public JSONObject toJson()  throws JsonParseException {
        try {
            JSONObject json = new JSONObject();
            json.putOpt(EncodedStrings.stringConstant05, latitude);
            json.putOpt(EncodedStrings.stringConstant06, longitude);

            return json;
        } catch (JSONException e) {
            throw new JsonParseException("Error parsing Location to JSON");
        }
    }
}
