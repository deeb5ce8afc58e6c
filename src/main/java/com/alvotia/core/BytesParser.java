/*
 * Generic contract for turning raw bytes into a value. The ready JSON instance hands the bytes to
 * JsonUtils.parse and lets encoding and JSON errors propagate.
 */
package com.alvotia.core;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public interface BytesParser<T> {

    T parse(byte[] data) throws UnsupportedEncodingException, JSONException;

    BytesParser<JSONObject> JSON = new BytesParser<JSONObject>() {
        @Override
        public JSONObject parse(byte[] data) throws UnsupportedEncodingException, JSONException {
            return JsonUtils.parse(data);
        }
    };
}
