package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DeviceProfile2 implements JsonConvertible {
	public Long timestamp;
	public String sessionId;
	public Boolean enabled;
	public LocationRecord location;
	public String hash;
	public String version;

	public DeviceProfile2() {}

	public DeviceProfile2(@NonNull JSONObject jsonObject) throws JsonParseException {
		this();
		this.fromJson(jsonObject);
	}

	public DeviceProfile2(@NonNull FileInfo fileInfo) {
		this.timestamp = fileInfo.getSizeBytes();
		this.sessionId = fileInfo.getMimeType();
		this.enabled = fileInfo.getCompressed();
		this.location = fileInfo.getState() != null ?
				new LocationRecord(fileInfo.getState()) :
				null;
		this.hash = fileInfo.getPath();
		this.version = fileInfo.getChecksum();
	}

	public Map<String, Serializable> toMap() {
		Map<String, Serializable> map = new HashMap<>();
		MapHelper.put(map, Keys.KEY_A, this.timestamp);
		MapHelper.put(map, Keys.KEY_B, this.sessionId);
		MapHelper.put(map, Keys.KEY_C, this.enabled);
		MapHelper.put(map, Keys.KEY_E, this.hash);
		MapHelper.put(map, Keys.KEY_F, this.version);
		if (this.location != null) {
			MapHelper.put(map, Keys.KEY_D, new HashMap<>(this.location.toMap()));
		}
		return map;
	}

	public FileInfo toModel() {
		FileInfo.FileInfoBuilder builder = new FileInfo.FileInfoBuilder()
				.setSizeBytes(this.timestamp)
				.setMimeType(this.sessionId)
				.setCompressed(this.enabled)
				.setPath(this.hash)
				.setChecksum(this.version);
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
