package com.alvotia.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonCodec3 {

  private static final String KEY_FIRST = CryptoUtil.decryptBytes(new byte[]{});

  private static final String KEY_SECOND = CryptoUtil.decryptBytes(new byte[]{});

  private static final String KEY_THIRD = CryptoUtil.decryptBytes(new byte[]{});

  private static final String KEY_FOURTH = CryptoUtil.decryptBytes(new byte[]{});

  public static JSONObject toJson(DescriptorRecord metadata) throws JsonParseException {
    try {
      JSONObject jsonObj = new JSONObject();
      jsonObj.put(KEY_FIRST, metadata.type);
      jsonObj.put(KEY_SECOND, metadata.status);
      jsonObj.put(KEY_THIRD, metadata.timestamp);
      jsonObj.put(KEY_FOURTH, metadata.timezone);
      return jsonObj;
    } catch (JSONException ex) {
      throw new JsonParseException("Failed to parse json: " + ex.getMessage(), ex);
    }
  }

  public static void fromJson(DescriptorRecord metadata, JSONObject jsonObj) throws
    JsonParseException {
    try {
      if (!jsonObj.isNull(KEY_FIRST)) {
        metadata.type = jsonObj.getString(KEY_FIRST);
      }
      if (!jsonObj.isNull(KEY_SECOND)) {
        metadata.status = jsonObj.getString(KEY_SECOND);
      }
      if (!jsonObj.isNull(KEY_THIRD)) {
        metadata.timestamp = jsonObj.getLong(KEY_THIRD);
      }
      if (!jsonObj.isNull(KEY_FOURTH)) {
        metadata.timezone = jsonObj.getString(KEY_FOURTH);
      }
    } catch (JSONException ex) {
      throw new JsonParseException("Failed to parse json: " + ex.getMessage(), ex);
    }
  }
}
