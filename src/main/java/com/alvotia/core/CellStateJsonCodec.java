/*
 * Converts a UserSessionAdapter's session id, start time and last-active time to and from a
 * JSONObject. The key names are decoded once through CryptoUtil when the class loads.
 * JSONException from either direction is wrapped in JsonParseException with the original cause
 * kept.
 */
package com.alvotia.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class CellStateJsonCodec {
	private static final String SESSION_ID_KEY = CryptoUtil.decryptBytes(new byte[] {});
	private static final String START_TIME_KEY = CryptoUtil.decryptBytes(new byte[] {});
	private static final String LAST_ACTIVE_KEY = CryptoUtil.decryptBytes(new byte[] {});

	public static JSONObject toJson(UserSessionAdapter data) throws JsonParseException {
		try {
			JSONObject obj = new JSONObject();

			// org.json drops a key that is given a null value, so a null sessionId leaves its key
			// out.
			obj.put(SESSION_ID_KEY,   data.sessionId);
			obj.put(START_TIME_KEY,   data.startTime);
			obj.put(LAST_ACTIVE_KEY,  data.lastActive);

			return obj;
		}
		catch(JSONException e) {
			throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
		}
	}

	public static void fromJson(UserSessionAdapter data, JSONObject json) throws JsonParseException {
		try {
			// isNull is true for a missing key or JSON null, so only fields present in the input
			// are overwritten and the others keep their current values.
			if(!json.isNull(SESSION_ID_KEY)) {
				data.sessionId = json.getString(SESSION_ID_KEY);
			}
			if(!json.isNull(START_TIME_KEY)) {
				data.startTime = json.getLong(START_TIME_KEY);
			}
			if(!json.isNull(LAST_ACTIVE_KEY)) {
				data.lastActive = json.getLong(LAST_ACTIVE_KEY);
			}

		}
		catch(JSONException e) {
			throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
		}
	}
}
