/*
 * Converts ScoreThresholds to and from org.json objects under three keys decoded once in the
 * static block; both directions wrap any JSONException in JsonParseException, keeping the original
 * as the cause.
 */
package com.alvotia.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class ScoreThresholdsJson {
    private final static String keyMaxScore;
    private final static String keyMinScore;
    private final static String keyWeight;

    static {
        keyMaxScore = CryptoUtil.decryptBytes(new byte[]{});
        keyMinScore = CryptoUtil.decryptBytes(new byte[]{});
        keyWeight = CryptoUtil.decryptBytes(new byte[]{});
    }

    /**
     * Only keys that are present and not JSON null overwrite the target, so absent fields keep
     * their earlier values; maxScore and minScore are narrowed from double to float, and a present
     * value that is not numeric makes getDouble throw.
     */
    public static void fillFromJson(ScoreThresholds target, JSONObject source) throws JsonParseException {
        try {
            if (!source.isNull(keyMaxScore)) {
                target.maxScore = (float) source.getDouble(keyMaxScore);
            }
            if (!source.isNull(keyMinScore)) {
                target.minScore = (float) source.getDouble(keyMinScore);
            }
            if (!source.isNull(keyWeight)) {
                target.weight = source.getDouble(keyWeight);
            }
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }

    /**
     * All three fields are always written; JSONObject.put rejects NaN and infinite numbers, so a
     * weight of NaN, for example, ends up as a JsonParseException.
     */
    public static JSONObject toJson(ScoreThresholds source) throws JsonParseException {
        try {
            JSONObject target = new JSONObject();
            target.put(keyMaxScore, source.maxScore);
            target.put(keyMinScore, source.minScore);
            target.put(keyWeight, source.weight);
            return target;
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }
}
