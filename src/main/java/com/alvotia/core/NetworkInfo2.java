package com.alvotia.core;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkInfo2
        implements JsonConvertible
{
    public String carrierName;

    public double score;

    public LocationRecord3 address;

    public String networkType;

    public NetworkInfo2() {
    }

    public NetworkInfo2(@NonNull MovementSample telemetry) {
        SessionInfo2 session = telemetry.getLocation();
        SensorReading2 location = telemetry.getSignal();

        carrierName = session != null ? session.getSessionId() : null;
        score = telemetry.getAccuracy();
        networkType = telemetry.getActivityType();
        address = location != null ? new LocationRecord3(telemetry.getSignal()) : null;
    }

    public NetworkInfo2(@NonNull JSONObject json) throws JsonParseException {
        this();
        fromJson(json);
    }

    public MovementSample toModel() {
        return new MovementSample.Builder()
                .setActivityType(networkType)
                .setAccuracy(score)
                .setSignal(address != null ? address.toModel() : null)
                .build();
    }

    public MovementSample buildModel(Report report) throws JsonParseException, JSONException {
        SessionInfo2 session = null;
        if (report != null) {
            session = SignalPayload.parse(report.getPayload().toString());
        }

        return new MovementSample.Builder()
                .setActivityType(networkType)
                .setAccuracy(score)
                .setLocation(session)
                .setSignal(address != null ? address.toModel() : null)
                .build();
    }

    public String getCarrierName() {
        return carrierName;
    }

    @Override
    public void fromJson(JSONObject json) throws JsonParseException {
        DeviceSnapshotJson.fromJson(this, json);
    }

    @Override
    public JSONObject toJson() throws JsonParseException {
        return DeviceSnapshotJson.toJson(this);
    }
}
