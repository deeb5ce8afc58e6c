/*
 * Holds a list of DeviceInfoRecord cells with a timestamp and converts between three forms: a
 * CellBatch, a map keyed by EncodedKeys, and JSON. The JSON form is handled by ProfileJsonCodec,
 * which reads and writes these public fields directly.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CellCollection implements JsonConvertible {
	public Collection<DeviceInfoRecord> cells;
	public long timestamp;

	public CellCollection() {
		// Empty Constructor for JSON.
	}

	/**
	 * Null entries in the batch are skipped, so cells can hold fewer items than the batch.
	 */
	public CellCollection(@NonNull CellBatch proto) {
		cells = new ArrayList<>();
		for (SessionInfo3 entry : proto.getEntries()) {
			if (entry != null) { //preemptive NPE check
				cells.add(new DeviceInfoRecord(entry));
			}
		}
		timestamp = proto.getTimestamp();
	}

	public CellCollection(@NonNull JSONObject json) throws JsonParseException {
		this();
		fromJson(json);
	}

	public Map<String, Serializable> toMap() {
		HashMap<String, Serializable> map = new HashMap<>();
		// The timestamp is always written; the cell list key is added only when cells is non-null,
		// and each element is that record's own map.
		map.put(EncodedKeys.KEY_9, timestamp);
		if(cells != null) {
			ArrayList<Map> cellMaps = new ArrayList<>(cells.size());
			for(DeviceInfoRecord cell: cells) {
				cellMaps.add(cell.toMap());
			}
			map.put(EncodedKeys.KEY_8, cellMaps);
		}
		return map;
	}

	public CellBatch toProto() {
		// Sets a null list on this object to an empty one, so cells is no longer null after
		// toProto.
		if (cells == null) {
			cells = new ArrayList<>();
		}
		ArrayList<SessionInfo3> arrayList = new ArrayList<>();
		for (DeviceInfoRecord rec : cells) {
			arrayList.add(rec.toProto());
		}
		return new CellBatch(arrayList, timestamp);
	}

	@Override public void fromJson(JSONObject json) throws JsonParseException {
		ProfileJsonCodec.fromJson(this, json);
	}

	@Override public JSONObject toJson() throws JsonParseException {
		return ProfileJsonCodec.toJson(this);
	}
}
