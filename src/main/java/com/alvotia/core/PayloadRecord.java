/*
 * A plain data record of name, value, category, label, address details and extra string pairs; its
 * fields are public so callers and PayloadJson read and write them directly, and JSON conversion
 * in both directions is handed to PayloadJson.
 */
package com.alvotia.core;

import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class PayloadRecord implements JsonConvertible {
    public String name;
    public String value;
    public String category;
    public String label;
    public AddressInfo2 address;
    public Set<AddressRecord> addresses;
    public Map<String, String> extras;

    public PayloadRecord() {
        // Empty Constructor for JSON.
    }

    @Override public void fromJson(JSONObject json) throws JsonParseException {
        PayloadJson.fromJson(this, json);
    }

    @Override public JSONObject toJson() throws JsonParseException {
        return PayloadJson.toJson(this);
    }
}
