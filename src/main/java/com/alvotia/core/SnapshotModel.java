package com.alvotia.core;

import androidx.annotation.NonNull;

import org.json.JSONObject;

@SuppressWarnings({"MagicMethod"})
public class SnapshotModel implements JsonSerializable {

	public String token;
	public String deviceId;
	public String sessionId;
	public String appId;
	public LocationRecord3 reading;
	public GeofenceEventData connection;

	public SnapshotModel() {
	}

	public SnapshotModel(@NonNull final ContextInfo contextInfo) {
		this.token = contextInfo.getToken();
		this.deviceId = contextInfo.getDeviceId();
		this.sessionId = contextInfo.getRegion();
		this.appId = contextInfo.getVersion();
		final SensorReading2 sensorReading = contextInfo.getSource();
		if (sensorReading != null) {
			this.reading = new LocationRecord3(sensorReading);
		}
		final SignalEvent signalEvent = contextInfo.getConfig();
		if (signalEvent != null) {
			this.connection = new GeofenceEventData(signalEvent);
		}
	}

	public SnapshotModel(@NonNull final JSONObject json) throws JsonParseException {
		this();
		this.fromJson(json);
	}

	public ContextInfo toSnapshotData() {
		SensorReading2 sensorReading = null;
		if (this.reading != null) {
			sensorReading = this.reading.toModel();
		}
		SignalEvent signalEvent = null;
		if (this.connection != null) {
			signalEvent = this.connection.toRecord();
		}
		return new ContextInfo.ContextInfoBuilder().setToken(this.token)
				.setDeviceId(this.deviceId).setRegion(this.sessionId)
				.setVersion(this.appId).setSource(sensorReading)
				.setConfig(signalEvent).build();
	}

	@Override
	public void fromJson(final JSONObject json) throws JsonParseException {
		JsonCodec4.fromJson(this, json);
	}

	@Override
	public JSONObject toJson() throws JsonParseException {
		return JsonCodec4.toJson(this);
	}
}
