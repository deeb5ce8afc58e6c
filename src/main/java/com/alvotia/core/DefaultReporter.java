/*
 * Builds the JSON upload body from the report fields last passed to fill, a background-mode flag
 * and each event's payload, and encodes it as UTF-8 with the JSON content type. fill and the field
 * copy in build share the instance lock, so a build sees one whole set of fields.
 */
package com.alvotia.core;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The upload payload as JSON: the last report fields filled in, the location mode, and each event's payload.
 */
public class DefaultReporter implements Reporter {
    static final String KEY_BACKGROUND = "background_mode";
    static final String KEY_EVENTS = "events";

    private Map<String, Object> fields = new HashMap<>();

    @Override
    public synchronized void fill(Map<String, Object> fields) {
        // Copies the caller's map, so later changes to it do not reach the next build.
        this.fields = new HashMap<>(fields);
    }

    @Override
    public RequestContext build(List<SignalSnapshot> events, boolean backgroundMode) throws Exception {
        JSONObject body = new JSONObject();
        synchronized (this) {
            for (Map.Entry<String, Object> field : fields.entrySet()) {
                // JSONObject.wrap turns collections, maps and arrays into JSON types; the copy
                // happens under the lock.
                body.put(field.getKey(), JSONObject.wrap(field.getValue()));
            }
        }
        // Put after the fields, so a field with the same key as background_mode or events is
        // overwritten.
        body.put(KEY_BACKGROUND, backgroundMode);
        JSONArray list = new JSONArray();
        for (SignalSnapshot event : events) {
            list.put(event.getPayload());
        }
        body.put(KEY_EVENTS, list);
        return new RequestContext(body.toString().getBytes(StandardCharsets.UTF_8), RequestContext.JSON);
    }
}
