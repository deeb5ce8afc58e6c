/*
 * Reads and writes the items list of a KeyedItemList under a single JSON key. Each array element
 * is parsed as a ConfigState, and any JSONException is wrapped in JsonParseException.
 */
package com.alvotia.core;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ItemListJson {

	private static final String KEY = CryptoUtil.decryptBytes(new byte[]{});

	public static void fromJson(KeyedItemList keyedItemList, JSONObject json) throws JsonParseException {
		try {
			// A missing key or a JSON null leaves items untouched. Any other value replaces items
			// with a new Vector, which stays empty when the value is not an array.
			if (!json.isNull(KEY)) {
				keyedItemList.items = new Vector<>();
				JSONArray jsonList = json.optJSONArray(KEY);
				if (jsonList != null) {
					for (int i = 0; i < jsonList.length(); i++) {
						ConfigState record = new ConfigState();
						// An element that is not an object makes getJSONObject throw, which aborts
						// the whole parse.
						record.fromJson(jsonList.getJSONObject(i));
						keyedItemList.items.add(record);
					}
				}
			}
		} catch (JSONException e) {
			throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
		}
	}

	public static JSONObject toJson(KeyedItemList keyedItemList) throws JsonParseException {
		try {
			JSONObject json = new JSONObject();
			// Null items produce an object without the key, and null entries are skipped rather
			// than written.
			if (keyedItemList.items != null) {
				JSONArray array = new JSONArray();
				for (ConfigState state : keyedItemList.items) {
					if (state != null) {
						array.put(state.toJson());
					}
				}
				json.put(KEY, array);
			}
			return json;
		} catch (JSONException e) {
			throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
		}
	}

}
