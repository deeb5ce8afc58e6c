package com.alvotia.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SignalModel implements JsonConvertible {
	public String name;
	public String version;
	public String model;
	public Integer count;
	public Long timestamp;
	public String platform;
	public Boolean enabled;
	public List<String> tags;
	public Long duration;

	public SignalModel() {
	}

	public SignalModel(JSONObject jsonObject) throws JsonParseException {
		this();
		readJson(jsonObject);
	}

	public SignalModel(SignalEvent sensorEvent) {
		name = sensorEvent.getName();
		version = sensorEvent.getVersion();
		model = sensorEvent.getModel();
		count = sensorEvent.getCount();
		timestamp = sensorEvent.getTimestamp();
		platform = sensorEvent.getPlatform();
		enabled = sensorEvent.getEnabled();
		tags = sensorEvent.getTags();
		duration = sensorEvent.getDuration();
	}

	public SignalEvent toModel() {
		return new SignalEvent.Builder()
				.setName(name)
				.setVersion(version)
				.setModel(model)
				.setCount(count)
				.setTimestamp(timestamp)
				.setPlatform(platform)
				.setEnabled(enabled)
				.setTags(tags)
				.setDuration(duration)
				.build();
	}

	@Override
	public void readJson(JSONObject jsonObject) throws JsonParseException {
		EventJsonMapper.fromJson(this, jsonObject);
	}

	@Override
	public JSONObject toJson() throws JsonParseException {
		return EventJsonMapper.toJson(this);
	}

	public static ArrayList<Map<String, Serializable>> toMapList(List<SignalEvent> sensorData) {
		if (sensorData == null)
			return null;

		ArrayList<Map<String, Serializable>> mappedData = new ArrayList<>();

		for (SignalEvent sensorEvent : sensorData) {
			mappedData.add(toMap(sensorEvent));
		}

		return mappedData;
	}

	public static Map<String, Serializable> toMap(SignalEvent sensorEvent) {
		Map<String, Serializable> mapSensorEvent = new HashMap<>();

		if (sensorEvent == null)
			return mapSensorEvent;

		MapUtils.put(mapSensorEvent, PayloadKeys2.value01, sensorEvent.getName());
		MapUtils.put(mapSensorEvent, PayloadKeys2.value02, sensorEvent.getVersion());
		MapUtils.put(mapSensorEvent, PayloadKeys2.value03, sensorEvent.getModel());
		MapUtils.put(mapSensorEvent, PayloadKeys2.value04, sensorEvent.getCount());
		MapUtils.put(mapSensorEvent, PayloadKeys2.value05, sensorEvent.getTimestamp());
		MapUtils.put(mapSensorEvent, PayloadKeys2.value06, sensorEvent.getPlatform());
		MapUtils.put(mapSensorEvent, PayloadKeys2.value07, sensorEvent.getEnabled());
		MapUtils.put(mapSensorEvent, PayloadKeys2.value08, new ArrayList<>(sensorEvent.getTags()));
		MapUtils.put(mapSensorEvent, PayloadKeys2.value10, sensorEvent.getDuration());

		return mapSensorEvent;
	}

	public static ArrayList<Map<String, Serializable>> toSerializedList(List<SignalEvent> sensorData) {
		if (sensorData == null)
			return null;

		ArrayList<Map<String, Serializable>> mappedData = new ArrayList<>();

		for (SignalEvent sensorEvent : sensorData) {
			mappedData.add(toSerializedMap(sensorEvent));
		}

		return mappedData;
	}

	public static Map<String, Serializable> toSerializedMap(SignalEvent sensorEvent) {
		Map<String, Serializable> mapSensorEvent = new HashMap<>();

		if (sensorEvent == null)
			return mapSensorEvent;

		MapUtils.put(mapSensorEvent, PayloadKeys2.value11, sensorEvent.getName());
		MapUtils.put(mapSensorEvent, PayloadKeys2.value12, sensorEvent.getVersion());
		MapUtils.put(mapSensorEvent, PayloadKeys2.value13, sensorEvent.getModel());
		MapUtils.put(mapSensorEvent, PayloadKeys2.value14, sensorEvent.getCount());
		MapUtils.put(mapSensorEvent, PayloadKeys2.value15, sensorEvent.getTimestamp());
		MapUtils.put(mapSensorEvent, PayloadKeys2.value16, sensorEvent.getPlatform());
		MapUtils.put(mapSensorEvent, PayloadKeys2.value17, sensorEvent.getEnabled());
		MapUtils.put(mapSensorEvent, PayloadKeys2.value18, new ArrayList<>(sensorEvent.getTags()));
		MapUtils.put(mapSensorEvent, PayloadKeys2.value19, sensorEvent.getDuration());

		return mapSensorEvent;
	}
}
