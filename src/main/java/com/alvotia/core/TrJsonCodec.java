package com.alvotia.core;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TrJsonCodec {

    private final static String itemsKey = CryptoUtil.decryptBytes(new byte[]{});
    private final static String timestampKey = CryptoUtil.decryptBytes(new byte[]{});
    private final static String enabledKey = CryptoUtil.decryptBytes(new byte[]{});

    public static JSONObject toJson(BatchRecord input) throws JsonParseException
    {
        try
        {
            JSONObject json = new JSONObject();

            if(null != input.items)
            {
                JSONArray jsonArray = new JSONArray();

                for(SettingsModel2 item : input.items)
                {
                    if(null != item)
                    {
                        jsonArray.put(item.toJson());
                    }
                }

                json.put(itemsKey, jsonArray);
            }

            json.put(timestampKey, input.timestamp);
            json.put(enabledKey, input.finalized);

            return json;
        }
        catch(JSONException e)
        {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }

    public static void fromJson(BatchRecord target, JSONObject input) throws JsonParseException
    {
        try
        {
            if(!input.isNull(itemsKey))
            {
                target.items = new Vector<>();

                JSONArray jsonArray = input.optJSONArray(itemsKey);

                if(null != jsonArray)
                {
                    for(int i = 0; i < jsonArray.length(); i++)
                    {
                        JSONObject itemJson = jsonArray.getJSONObject(i);
                        SettingsModel2 item = new SettingsModel2();
                        item.fromJson(itemJson);
                        target.items.add(item);
                    }
                }
            }

            if(!input.isNull(timestampKey))
            {
                target.timestamp = input.getLong(timestampKey);
            }

            if(!input.isNull(enabledKey))
            {
                target.finalized = input.getBoolean(enabledKey);
            }
        }
        catch(JSONException e)
        {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }
}
