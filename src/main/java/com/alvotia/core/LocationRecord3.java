/*
 * A mutable, JSON-facing copy of a SensorReading2. One constructor copies the model's label, score
 * and count and wraps each nested part in its own record type. toModel reverses this through
 * SensorReading2's builder. JSON mapping is handed to JsonMapper3. Nested parts are null-checked
 * in both directions, so a part that is absent stays null.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class LocationRecord3 implements JsonSerializable {
	public String label;
	public double score;
	public String provider;
	public LocationSnapshot category;
	public ScoreThresholds payload;
	public SensorMeasurement source;
	public ProfileRecord metadata;

	public LocationRecord3(@NonNull final SensorReading2 model) {
		label = model.getLabel();
		score = model.getScore();
		// The numeric count is stored as a provider string, and toModel turns it back with
		// countFromProvider. The two AppInfo methods must stay inverse to each other for a round
		// trip to keep the count.
		provider = AppInfo.providerFromCount(model.getCount());
		MetricSample category = model.getCategory();
		if (category != null) {
			this.category = new LocationSnapshot(category);
		}
		LocationSample2 payload = model.getPayload();
		if (payload != null) {
			this.payload = new ScoreThresholds(payload);
		}
		Source source = model.getSource();
		if (source != null) {
			this.source = new SensorMeasurement(source);
		}
		DeviceSignal metadata = model.getMetadata();
		if (metadata != null) {
			this.metadata = new ProfileRecord(metadata);
		}
	}

	public LocationRecord3() {
	}

	/**
	 * This starts from the empty constructor, so any field JsonMapper3 does not assign keeps its
	 * default: null for the strings and parts, 0.0 for score.
	 */
	public LocationRecord3(@NonNull final JSONObject json) throws JsonParseException {
		this();
		fromJson(json);
	}

	public SensorReading2 toModel() {
		MetricSample categoryModel = null;
		if (category != null) {
			categoryModel = category.toModel();
		}
		LocationSample2 payloadModel = null;
		if (payload != null) {
			payloadModel = payload.toSnapshot();
		}
		Source sourceModel = null;
		if (source != null) {
			sourceModel = source.toModel();
		}
		DeviceSignal metadataModel = null;
		if (metadata != null) {
			metadataModel = metadata.toRecord();
		}
		return new SensorReading2.SensorReadingBuilder()
				.setLabel(label)
				.setScore(score)
				.setCount(AppInfo.countFromProvider(provider))
				.setCategory(categoryModel)
				.setPayload(payloadModel)
				.setSource(sourceModel)
				.setMetadata(metadataModel)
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
