/*
 * Carries a MovementSample's session id, accuracy, activity type and signal in JSON-friendly form,
 * with the JSON itself handled by DeviceSnapshotJson.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkInfo2
        implements JsonConvertible
{
    public String sessionId;

    public double accuracy;

    public LocationRecord3 signal;

    public String activityType;

    public NetworkInfo2() {
    }

    /**
     * Only the session id is kept from the location. The signal is wrapped in a LocationRecord3
     * when one is present.
     */
    public NetworkInfo2(@NonNull MovementSample telemetry) {
        SessionInfo2 session = telemetry.getLocation();
        SensorReading2 location = telemetry.getSignal();

        sessionId = session != null ? session.getSessionId() : null;
        accuracy = telemetry.getAccuracy();
        activityType = telemetry.getActivityType();
        signal = location != null ? new LocationRecord3(telemetry.getSignal()) : null;
    }

    public NetworkInfo2(@NonNull JSONObject json) throws JsonParseException {
        this();
        fromJson(json);
    }

    /**
     * Leaves the location unset, since only its id was stored; use buildModel to restore the
     * location from a report.
     */
    public MovementSample toModel() {
        return new MovementSample.Builder()
                .setActivityType(activityType)
                .setAccuracy(accuracy)
                .setSignal(signal != null ? signal.toModel() : null)
                .build();
    }

    /**
     * Rebuilds the location by parsing the string form of the report payload. A null report leaves
     * the location null, but a report with a null payload throws. The stored sessionId is not used
     * here.
     */
    public MovementSample buildModel(Report report) throws JsonParseException, JSONException {
        SessionInfo2 session = null;
        if (report != null) {
            session = SignalPayload.parse(report.getPayload().toString());
        }

        return new MovementSample.Builder()
                .setActivityType(activityType)
                .setAccuracy(accuracy)
                .setLocation(session)
                .setSignal(signal != null ? signal.toModel() : null)
                .build();
    }

    public String getSessionId() {
        return sessionId;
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
