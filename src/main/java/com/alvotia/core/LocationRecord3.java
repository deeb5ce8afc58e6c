package com.alvotia.core;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class LocationRecord3 implements JsonSerializable {
	public String accuracy;
	public double timestamp;
	public String provider;
	public LocationSnapshot wifiInfo;
	public ScoreThresholds cellInfo;
	public SensorMeasurement sensorInfo;
	public ProfileRecord batteryInfo;

	public LocationRecord3(@NonNull final SensorReading2 model) {
		accuracy = model.getLabel();
		timestamp = model.getScore();
		provider = AppInfo.providerFromCount(model.getCount());
		MetricSample category = model.getCategory();
		if (category != null) {
			wifiInfo = new LocationSnapshot(category);
		}
		LocationSample2 payload = model.getPayload();
		if (payload != null) {
			cellInfo = new ScoreThresholds(payload);
		}
		Source source = model.getSource();
		if (source != null) {
			sensorInfo = new SensorMeasurement(source);
		}
		DeviceSignal metadata = model.getMetadata();
		if (metadata != null) {
			batteryInfo = new ProfileRecord(metadata);
		}
	}

	public LocationRecord3() {
	}

	public LocationRecord3(@NonNull final JSONObject json) throws JsonParseException {
		this();
		fromJson(json);
	}

	public SensorReading2 toModel() {
		MetricSample wifiInfoModel = null;
		if (wifiInfo != null) {
			wifiInfoModel = wifiInfo.toModel();
		}
		LocationSample2 cellInfoModel = null;
		if (cellInfo != null) {
			cellInfoModel = cellInfo.toSnapshot();
		}
		Source sensorInfoModel = null;
		if (sensorInfo != null) {
			sensorInfoModel = sensorInfo.toModel();
		}
		DeviceSignal batteryInfoModel = null;
		if (batteryInfo != null) {
			batteryInfoModel = batteryInfo.toRecord();
		}
		return new SensorReading2.SensorReadingBuilder()
				.setLabel(accuracy)
				.setScore(timestamp)
				.setCount(AppInfo.countFromProvider(provider))
				.setCategory(wifiInfoModel)
				.setPayload(cellInfoModel)
				.setSource(sensorInfoModel)
				.setMetadata(batteryInfoModel)
				.build();
	}

	@Override
	public void fromJson(final JSONObject json) throws JsonParseException {
		JsonMapper3.fromJson(this, json);
	}

	@Override
	public JSONObject toJson() throws JsonParseException {
		return JsonMapper3.toJson(this);
	}
}
