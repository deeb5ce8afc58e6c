/*
 * Converts a NetworkState2 into a map of four flag values, into JSON, and from JSON back into a
 * NetworkState2. It does this by using itself as a temporary holder with public fields. Each
 * static helper builds a throwaway instance from its input and delegates to it. ScanOptionsJson
 * does the JSON reading and writing.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FlagsRecord implements JsonSerializable {
	public boolean enabled;
	public boolean rooted;
	public boolean emulator;
	public int version;

	private FlagsRecord(@NonNull final NetworkState2 record) {
		enabled = record.isEnabled();
		rooted = record.isRooted();
		emulator = record.isEmulator();
		version = record.getVersion();
	}

	/**
	 * The fields start at Java defaults (false and 0), so any field that ScanOptionsJson.fromJson
	 * does not set keeps those values.
	 */
	private FlagsRecord(@NonNull final JSONObject json) throws JsonParseException {
		this();
		fromJson(json);
	}

	public FlagsRecord() {
	}

	public static NetworkState2 parseFlags(final JSONObject json)
			throws JsonParseException {
		final FlagsRecord model = new FlagsRecord(json);
		return model.toModel();
	}

	private Map<String, Serializable> toFlagsMap() {
		Map<String, Serializable> result = new HashMap<>();
		result.put(KeyConstants2.keyOne, enabled);
		result.put(KeyConstants2.keyTwo, rooted);
		result.put(KeyConstants2.keyThree, emulator);
		result.put(KeyConstants2.keyFour, version);
		return result;
	}

	public static Map<String, Serializable> toFlagsMap(@NonNull final NetworkState2 record) {
		final FlagsRecord model = new FlagsRecord(record);
		return model.toFlagsMap();
	}

	private NetworkState2 toModel() {
		// The constructor takes its arguments in the order version, rooted, emulator, enabled,
		// which differs from the field order. Swapping two of the booleans here would mix them up
		// without any error.
		return new NetworkState2(version, rooted, emulator, enabled);
	}

	public static JSONObject toJson(@NonNull final NetworkState2 record)
			throws JsonParseException {
		final FlagsRecord model = new FlagsRecord(record);
		return model.toJson();
	}

	@Override
	public void fromJson(final JSONObject json) throws JsonParseException {
		ScanOptionsJson.fromJson(this, json);
	}

	@Override
	public JSONObject toJson() throws JsonParseException {
		return ScanOptionsJson.toJson(this);
	}
}
