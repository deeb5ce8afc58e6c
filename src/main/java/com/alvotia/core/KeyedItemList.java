/*
 * Holds a collection of ConfigState items built from SignalSnapshot2 values and converts the list
 * to and from JSON through ItemListJson. getItemsByKey turns the items back into snapshots indexed
 * by the identifier of each snapshot's AppVersionKey.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import org.json.JSONObject;

public class KeyedItemList implements JsonConvertible {
    public Collection<ConfigState> items;

    /**
     * items stays null until something assigns it; getItemsByKey treats null as an empty list.
     */
    public KeyedItemList() {}

    public KeyedItemList(@NonNull Collection<SignalSnapshot2> snapshots) {
        this.items = new ArrayList<>();
        for (SignalSnapshot2 snapshot : snapshots) {
            items.add(new ConfigState(snapshot));
        }
    }

    public KeyedItemList(@NonNull JSONObject json) throws JsonParseException {
        this();
        fromJson(json);
    }

    public HashMap<String, SignalSnapshot2> getItemsByKey() {
        final HashMap<String, SignalSnapshot2> itemsByKey = new HashMap<>();
        if (items != null) {
            for (ConfigState item : items) {
                final SignalSnapshot2 snapshot = item.toPayload();
                final AppVersionKey appVersionKey = snapshot.getSignal();
                if (appVersionKey != null) {
                    // Snapshots without a key are skipped. When two items share an identifier, the
                    // one later in iteration order replaces the earlier one.
                    itemsByKey.put(appVersionKey.getIdentifier(), snapshot);
                }
            }
        }
        return itemsByKey;
    }

    @Override
    public void fromJson(JSONObject json) throws JsonParseException {
        ItemListJson.fromJson(this, json);
    }

    @Override
    public JSONObject toJson() throws JsonParseException {
        return ItemListJson.toJson(this);
    }
}
