package com.alvotia.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class SampleJsonMapper {
  private static final String LABEL_KEY = CryptoUtil.decryptBytes(new byte[] {});
  private static final String COUNT_KEY = CryptoUtil.decryptBytes(new byte[] {});
  private static final String SCORE_KEY = CryptoUtil.decryptBytes(new byte[] {});

  public static JSONObject toJson(ProfileRecord info) throws JsonParseException {
    try {
      JSONObject json = new JSONObject();
      json.put(LABEL_KEY, info.label);
      json.put(COUNT_KEY, info.count);
      json.put(SCORE_KEY, info.score);

      return json;
    } catch (JSONException e) {
      throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
    }
  }

  public static void fromJson(ProfileRecord info, JSONObject json) throws JsonParseException {
    try {
      if (!json.isNull(LABEL_KEY)) {
        info.label = json.getString(LABEL_KEY);
      }

      if (!json.isNull(COUNT_KEY)) {
        info.count = json.getInt(COUNT_KEY);
      }

      if (!json.isNull(SCORE_KEY)) {
        info.score = json.getDouble(SCORE_KEY);
      }
    } catch (JSONException e) {
      throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
    }
  }
}
