/*
 * Event whose payload is the mapped form of an attached Payload, with a fixed type key, created
 * via Builder.buildSensorEvent.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SensorEvent extends BaseEvent2 {

	private Payload payload;

	private SensorEvent(Builder builder) {
		super(builder);
		this.payload = builder.payload;
	}

	@Override
	public Map<String, Serializable> createPayload() {
		Map<String, Serializable> map = new HashMap<>();
		map.putAll(PayloadMapper.toMap(payload));
		return map;
	}

	@Override
	public String getType() {
		return ParamKeys.TYPE_KEY;
	}

	public static class Builder extends BaseEventRecord.RecordBuilder<Builder> {
		private Payload payload;

		public SensorEvent buildSensorEvent() {
			return new SensorEvent(this);
		}

		public Builder withPayload(Payload payload) {
			this.payload = payload;
			return this;
		}

		/**
		 * Returns the builder itself; only buildSensorEvent produces the event.
		 */
		@Override
		public Builder build() {
			return this;
		}
	}
}
