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

	/** The sensor signal a {@link SignalModel} is read from and built back into (a different record from {@code com.alvotia.core.SignalEvent}). */
	public static class SignalEvent {
		private final String name;
		private final String version;
		private final String model;
		private final Integer count;
		private final Long timestamp;
		private final String platform;
		private final Boolean enabled;
		private final List<String> tags;
		private final Long duration;

		private SignalEvent(Builder builder) {
			name = builder.name;
			version = builder.version;
			model = builder.model;
			count = builder.count;
			timestamp = builder.timestamp;
			platform = builder.platform;
			enabled = builder.enabled;
			tags = builder.tags != null ? builder.tags : new ArrayList<String>();
			duration = builder.duration;
		}

		public String getName() {
			return name;
		}

		public String getVersion() {
			return version;
		}

		public String getModel() {
			return model;
		}

		public Integer getCount() {
			return count;
		}

		public Long getTimestamp() {
			return timestamp;
		}

		public String getPlatform() {
			return platform;
		}

		public Boolean getEnabled() {
			return enabled;
		}

		public List<String> getTags() {
			return tags;
		}

		public Long getDuration() {
			return duration;
		}

		public static class Builder {
			private String name;
			private String version;
			private String model;
			private Integer count;
			private Long timestamp;
			private String platform;
			private Boolean enabled;
			private List<String> tags;
			private Long duration;

			public Builder setName(String name) {
				this.name = name;
				return this;
			}

			public Builder setVersion(String version) {
				this.version = version;
				return this;
			}

			public Builder setModel(String model) {
				this.model = model;
				return this;
			}

			public Builder setCount(Integer count) {
				this.count = count;
				return this;
			}

			public Builder setTimestamp(Long timestamp) {
				this.timestamp = timestamp;
				return this;
			}

			public Builder setPlatform(String platform) {
				this.platform = platform;
				return this;
			}

			public Builder setEnabled(Boolean enabled) {
				this.enabled = enabled;
				return this;
			}

			public Builder setTags(List<String> tags) {
				this.tags = tags;
				return this;
			}

			public Builder setDuration(Long duration) {
				this.duration = duration;
				return this;
			}

			public SignalEvent build() {
				return new SignalEvent(this);
			}
		}
	}
}
