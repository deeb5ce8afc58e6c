package com.alvotia.core;

import org.json.JSONObject;

/**
 * A record that reads itself from and writes itself to JSON. Records implement one reader
 * (fromJson or readJson) and one writer (toJson, writeJson or toJsonObject); the other names hand on to it.
 */
public interface JsonConvertible {

    default void fromJson(JSONObject json) throws JsonParseException {
        readJson(json);
    }

    default void readJson(JSONObject json) throws JsonParseException {
        fromJson(json);
    }

    default JSONObject toJson() throws JsonParseException {
        return writeJson();
    }

    default JSONObject writeJson() throws JsonParseException {
        return toJsonObject();
    }

    default JSONObject toJsonObject() throws JsonParseException {
        return toJson();
    }
}
