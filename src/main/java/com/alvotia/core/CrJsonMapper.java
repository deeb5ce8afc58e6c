/*
 * Copies an EventRecord into a flat JSONObject and back, with one key constant per field and the
 * geo field nested through SnapshotModel's own toJson and fromJson. toJson writes every field, but
 * adds geo only when it is set. fromJson overwrites only the fields whose key is present and not
 * JSON null, so any field missing from the input keeps whatever the passed EventRecord already
 * holds. Both methods wrap a JSONException in a JsonParseException that keeps the original as its
 * cause.
 */
package com.alvotia.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class CrJsonMapper {

	/**
	 * These constants are set once, when the class is initialized. toJson and fromJson must use
	 * the same constant for a field, or that field is lost on a round trip.
	 */
	private final static String DEVICE_ID_KEY = StringDecoder.decryptBytes(new byte[]{});
	private final static String ACCOUNT_ID_KEY = StringDecoder.decryptBytes(new byte[]{});
	private final static String EVENT_TYPE_KEY = StringDecoder.decryptBytes(new byte[]{});
	private final static String TIMESTAMP_KEY = StringDecoder.decryptBytes(new byte[]{});
	private final static String SEQUENCE_KEY = StringDecoder.decryptBytes(new byte[]{});
	private final static String SOURCE_KEY = StringDecoder.decryptBytes(new byte[]{});
	private final static String GEO_KEY = StringDecoder.decryptBytes(new byte[]{});
	private final static String EXPIRES_AT_KEY = StringDecoder.decryptBytes(new byte[]{});
	private final static String USER_ID_KEY = StringDecoder.decryptBytes(new byte[]{});
	private final static String REGION_KEY = StringDecoder.decryptBytes(new byte[]{});
	private final static String PRIORITY_KEY = StringDecoder.decryptBytes(new byte[]{});
	private final static String EXTRA_KEY = StringDecoder.decryptBytes(new byte[]{});
	private final static String LABEL_KEY = StringDecoder.decryptBytes(new byte[]{});

	public static JSONObject toJson(EventRecord event) throws JsonParseException {
		try {
			final JSONObject root = new JSONObject();
			root.put(DEVICE_ID_KEY, event.deviceId);
			root.put(ACCOUNT_ID_KEY, event.accountId);
			root.put(EVENT_TYPE_KEY, event.eventType);
			root.put(TIMESTAMP_KEY, event.timestamp);
			// The duration field is written under SEQUENCE_KEY and fromJson reads it back from the
			// same key, so any change to this pairing has to be made in both methods together.
			root.put(SEQUENCE_KEY, event.duration);
			root.put(SOURCE_KEY, event.deviceModel);

			// A null geo is left out rather than written, so fromJson skips that key and a reused
			// record keeps its earlier geo.
			if (event.geo != null) {
				root.put(GEO_KEY, event.geo.toJson());
			}
			root.put(EXPIRES_AT_KEY, event.startTime);
			root.put(USER_ID_KEY, event.appVersion);
			root.put(REGION_KEY, event.eventName);
			root.put(PRIORITY_KEY, event.timeOffset);
			root.put(EXTRA_KEY, event.extra);
			root.put(LABEL_KEY, event.label);

			return root;

		} catch (JSONException e) {
			throw new JsonParseException(
					String.format("Failed to parse json: %s", e.getMessage()),
					e
			);
		}
	}

	public static void fromJson(EventRecord event, JSONObject json) throws JsonParseException {
		try {
			if (!json.isNull(DEVICE_ID_KEY)) {
				event.deviceId = json.getString(DEVICE_ID_KEY);
			}

			if (!json.isNull(ACCOUNT_ID_KEY)) {
				event.accountId = json.getString(ACCOUNT_ID_KEY);
			}

			if (!json.isNull(EVENT_TYPE_KEY)) {
				event.eventType = json.getString(EVENT_TYPE_KEY);
			}

			// getLong throws a JSONException when the value cannot be converted to a long. That
			// stops the copy partway, and the fields assigned before it keep their new values.
			if (!json.isNull(TIMESTAMP_KEY)) {
				event.timestamp = json.getLong(TIMESTAMP_KEY);
			}

			if (!json.isNull(SEQUENCE_KEY)) {
				event.duration = json.getLong(SEQUENCE_KEY);
			}

			if (!json.isNull(SOURCE_KEY)) {
				event.deviceModel = json.getString(SOURCE_KEY);
			}

			if (!json.isNull(GEO_KEY)) {
				// A fresh SnapshotModel is created before it is filled, so the nested object
				// replaces any earlier geo instead of merging into it.
				event.geo = new SnapshotModel();
				event.geo.fromJson(json.getJSONObject(GEO_KEY));
			}

			if (!json.isNull(EXPIRES_AT_KEY)) {
				event.startTime = json.getLong(EXPIRES_AT_KEY);
			}

			if (!json.isNull(USER_ID_KEY)) {
				event.appVersion = json.getString(USER_ID_KEY);
			}

			if (!json.isNull(REGION_KEY)) {
				event.eventName = json.getString(REGION_KEY);
			}

			if (!json.isNull(PRIORITY_KEY)) {
				event.timeOffset = json.getLong(PRIORITY_KEY);
			}

			if (!json.isNull(EXTRA_KEY)) {
				event.extra = json.getString(EXTRA_KEY);
			}

			if (!json.isNull(LABEL_KEY)) {
				event.label = json.getString(LABEL_KEY);
			}
		} catch (JSONException e) {
			throw new JsonParseException(
					String.format("Failed to parse json: %s", e.getMessage()),
					e
			);
		}
	}

}
