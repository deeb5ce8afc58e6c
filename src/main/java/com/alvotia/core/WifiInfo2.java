/*
 * Converts an EventBatch3 of CellSignal items into a list of CellInfo2 records plus the batch
 * timestamp, and back again with toModel. toMap gives a map of Serializable values, and JSON goes
 * through BixJsonCodec. toMap and toModel both accept records being null, which is how the empty
 * constructor leaves it.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WifiInfo2 implements JsonConvertible {
    // Map keys for the records and the timestamp
    private static final String KEY_RECORDS = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_TIMESTAMP = CryptoUtil.decryptBytes(new byte[]{});

    public Collection<CellInfo2> records;
    public long timestamp;

    public WifiInfo2() {
        // Empty Constructor for JSON.
    }

    /**
     * Null items are skipped, and a null item list gives an empty rather than a null records list;
     * for example, items [a, null, b] give two records.
     */
    public WifiInfo2(@NonNull EventBatch3 batch) {
        records = new ArrayList<>();
        if (batch.getItems() != null) {
            for (CellSignal item : batch.getItems()) {
                if (item != null) {
                    records.add(new CellInfo2(item));
                }
            }
        }
        timestamp = batch.getTimestamp();
    }

    public Map<String, Serializable> toMap() {
        HashMap<String, Serializable> map = new HashMap<>();
        map.put(KEY_TIMESTAMP, timestamp);
        // When records is null the records key is left out, and the map holds only the timestamp,
        // boxed as a Long.
        if (records != null) {
            ArrayList<Map> recordMaps = new ArrayList<>(records.size());
            for (CellInfo2 rec : records) {
                recordMaps.add(rec.toMap());
            }
            map.put(KEY_RECORDS, recordMaps);
        }
        return map;
    }

    public EventBatch3 toModel() {
        ArrayList<CellSignal> items = new ArrayList<>();
        // Null records yield a batch with an empty item list and the stored timestamp.
        if (records != null) {
            for (CellInfo2 rec : records) {
                items.add(rec.toCellLocation());
            }
        }
        return new EventBatch3(items, timestamp);
    }

    @Override public void fromJson(JSONObject json) throws JsonParseException {
        BixJsonCodec.fromJson(this, json);
    }

    @Override public JSONObject toJson() throws JsonParseException {
        return BixJsonCodec.toJson(this);
    }
}
