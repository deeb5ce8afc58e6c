/*
 * Converts the two boolean flags of an Attributes object to and from a map and JSON. Each static
 * entry point builds a temporary FlagPair, copied either from Attributes or filled from JSON by
 * FlagJsonCodec. It then reads that instance out in the target form.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FlagPair implements JsonConvertible {

    public boolean firstFlag;
    public boolean secondFlag;

    public FlagPair() {
    }

    private FlagPair(@NonNull Attributes attributes) {
        this.firstFlag = attributes.getFlag();
        this.secondFlag = attributes.getSecondFlag();
    }

    /**
     * Starts from default false flags before FlagJsonCodec fills them. Parse errors propagate out
     * through decodeModel.
     */
    private FlagPair(@NonNull JSONObject json) throws JsonParseException {
        this();
        fromJson(json);
    }

    public static Attributes decodeModel(JSONObject json) throws JsonParseException {
        return new FlagPair(json).buildModel();
    }

    private Map<String, Serializable> buildMap() {
        Map<String, Serializable> map = new HashMap<>();
        // Both flags are always written, so the map always holds exactly two entries, false values
        // included.
        map.put(StringKeys5.FIRST_KEY, firstFlag);
        map.put(StringKeys5.SECOND_KEY, secondFlag);
        return map;
    }

    public static Map<String, Serializable> encodeMap(@NonNull Attributes attributes) {
        return new FlagPair(attributes).buildMap();
    }

    private Attributes buildModel() {
        return new Attributes(this.firstFlag, this.secondFlag);
    }

    public static JSONObject encodeJson(@NonNull Attributes attributes) throws JsonParseException {
        return new FlagPair(attributes).toJson();
    }

    @Override
    public void fromJson(JSONObject json) throws JsonParseException {
        FlagJsonCodec.fromJson(this, json);
    }

    @Override
    public JSONObject toJson() throws JsonParseException {
        return FlagJsonCodec.toJson(this);
    }
}
