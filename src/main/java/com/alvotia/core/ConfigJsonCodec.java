/*
 * Converts a NetworkSample's latitude, longitude and accuracy to and from a JSONObject, using key
 * names decoded once through CryptoUtil when the class loads. Either direction wraps JSONException
 * in JsonParseException and keeps the cause.
 */
package com.alvotia.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigJsonCodec {
	private static final String LATITUDE_KEY = CryptoUtil.decryptBytes(new byte[] {});
	private static final String LONGITUDE_KEY = CryptoUtil.decryptBytes(new byte[] {});
	private static final String ACCURACY_KEY = CryptoUtil.decryptBytes(new byte[] {});

	public static JSONObject toJson(NetworkSample data) throws JsonParseException {
		try {
			JSONObject obj = new JSONObject();

			// org.json rejects NaN and infinite numbers, so such a coordinate ends up as a
			// JsonParseException.
			obj.put(LATITUDE_KEY, data.latitude);
			obj.put(LONGITUDE_KEY, data.longitude);
			obj.put(ACCURACY_KEY, data.accuracy);

			return obj;
		}
		catch(JSONException e) {
			throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
		}
	}

	public static void fromJson(NetworkSample data, JSONObject json) throws JsonParseException {
		try {
			// Only keys that are present and non-null overwrite fields, so the other values are
			// left as they were.
			if(!json.isNull(LATITUDE_KEY)) {
				data.latitude = json.getDouble(LATITUDE_KEY);
			}
			if(!json.isNull(LONGITUDE_KEY)) {
				data.longitude = json.getDouble(LONGITUDE_KEY);
			}
			if(!json.isNull(ACCURACY_KEY)) {
				// The value is read as a double and narrowed to float, so extra precision is lost.
				data.accuracy = (float) json.getDouble(ACCURACY_KEY);
			}

		}
		catch(JSONException e) {
			throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
		}
	}
}
