/*
 * Defines an event whose payload EventPayloadBuilder builds from its source context and a
 * TrackingEvent, with its type string taken from StringConstants3.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class DeviceSettingsRequest extends BaseEvent2 {

	private final EventContext key;
	private final TrackingEvent settings;

	public DeviceSettingsRequest(final Builder builder) {
		super(builder);
		this.key = Builder.getSource(builder);
		this.settings = Builder.getSettings(builder);
	}

	@Override
	public Map<String, Serializable> createPayload() {
		// The built params are copied into a new HashMap, which the caller receives.
		return new HashMap<>(EventPayloadBuilder.buildParams(this.key, this.settings));
	}

	@Override
	public String getType() {
		return StringConstants3.encodedString17;
	}

	public static class Builder extends BaseEventRecord.RecordBuilder<Builder> {

		private EventContext key;
		private TrackingEvent settings;

		public static TrackingEvent getSettings(Builder builder) {
			return builder.settings;
		}

		public static EventContext getSource(Builder builder) {
			return builder.key;
		}

		/**
		 * The source is stored both in the base builder and here, because the request constructor
		 * reads it back through getSource.
		 */
		@Override
		public Builder setSource(final EventContext source) {
			super.setSource(source);
			this.key = source;
			return this;
		}

		public DeviceSettingsRequest create() {
			return new DeviceSettingsRequest(this);
		}

		public Builder setSettings(final TrackingEvent settings) {
			this.settings = settings;
			return this;
		}

		/**
		 * Satisfies the base builder's self-typed hook; create is what makes the request.
		 */
		@Override
		public Builder build() {
			return this;
		}

	}

}
