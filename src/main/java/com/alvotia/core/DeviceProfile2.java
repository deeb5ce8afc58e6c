/*
 * Mutable record that mirrors FileInfo and converts in several directions. It can be built from a
 * FileInfo or a JSONObject, and turned into a FileInfo, a JSONObject or a map of Serializable
 * values. JSON handling is delegated to JsonHelper. The map and model conversions are written out
 * field by field, with the nested location going through LocationRecord.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DeviceProfile2 implements JsonConvertible {
	public Long sizeBytes;
	public String mimeType;
	public Boolean compressed;
	public LocationRecord location;
	public String path;
	public String checksum;

	public DeviceProfile2() {}

	public DeviceProfile2(@NonNull JSONObject jsonObject) throws JsonParseException {
		// All fields start null and are then filled from the JSON.
		this();
		this.fromJson(jsonObject);
	}

	public DeviceProfile2(@NonNull FileInfo fileInfo) {
		this.sizeBytes = fileInfo.getSizeBytes();
		this.mimeType = fileInfo.getMimeType();
		this.compressed = fileInfo.getCompressed();
		// A FileInfo without state leaves location null. That later keeps KEY_D out of toMap and
		// leaves the state unset in toModel.
		this.location = fileInfo.getState() != null ?
				new LocationRecord(fileInfo.getState()) :
				null;
		this.path = fileInfo.getPath();
		this.checksum = fileInfo.getChecksum();
	}

	public Map<String, Serializable> toMap() {
		Map<String, Serializable> map = new HashMap<>();
		MapHelper.put(map, Keys.KEY_A, this.sizeBytes);
		MapHelper.put(map, Keys.KEY_B, this.mimeType);
		MapHelper.put(map, Keys.KEY_C, this.compressed);
		MapHelper.put(map, Keys.KEY_E, this.path);
		MapHelper.put(map, Keys.KEY_F, this.checksum);
		if (this.location != null) {
			// The nested map is copied into a HashMap so it can be stored as a Serializable value.
			MapHelper.put(map, Keys.KEY_D, new HashMap<>(this.location.toMap()));
		}
		return map;
	}

	public FileInfo toModel() {
		FileInfo.FileInfoBuilder builder = new FileInfo.FileInfoBuilder()
				.setSizeBytes(this.sizeBytes)
				.setMimeType(this.mimeType)
				.setCompressed(this.compressed)
				.setPath(this.path)
				.setChecksum(this.checksum);
		if (this.location != null)
			builder.setState(this.location.toModel());
		return builder.build();
	}

	@Override
	public void fromJson(JSONObject o) throws JsonParseException {
		JsonHelper.fromJson(this, o);
	}

	@Override
	public JSONObject toJson() throws JsonParseException {
		return JsonHelper.toJson(this);
	}
}
