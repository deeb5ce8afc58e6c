package com.alvotia.core;

import java.util.Iterator;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BixJsonCodec {
    public static JSONObject toJson(WifiInfo2 object) throws JsonParseException {
        try {
            JSONObject jsonObject = new JSONObject();
            
            if (object.records != null) {
                JSONArray jsonArray = new JSONArray();
                final Iterator<CellInfo2> objIter = object.records.iterator();
                while (objIter.hasNext()) {
                    final CellInfo2 item = objIter.next();
                    if (item != null) {
                        jsonArray.put(item.toJson());
                    }
                }
                jsonObject.put(recordsKey, jsonArray);
            }
            
            jsonObject.put(timestampKey, object.timestamp);
            
            return jsonObject;
        }
        catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }
    
    public static void fromJson(WifiInfo2 object, JSONObject json) throws JsonParseException {
        try {
            if (!json.isNull(recordsKey)) {
                object.records = new Vector<CellInfo2>();
                JSONArray jsonArray = json.optJSONArray(recordsKey);
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        CellInfo2 item = new CellInfo2();
                        item.fromJson(jsonArray.getJSONObject(i));
                        object.records.add(item);
                    }
                }
            }
            if (!json.isNull(timestampKey)) {
                object.timestamp = json.getLong(timestampKey);
            }
        }
        catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }
    
    /*
     * Property declarations
     */
    private final static String recordsKey = CryptoUtil.decryptBytes(new byte[] {});
    private final static String timestampKey = CryptoUtil.decryptBytes(new byte[] {});
    
}
