/*
 * Holds a copy of an AlarmRequest in public fields that can be turned back into a request through
 * its Builder. The fields can also be written to or read from JSON through EventJsonCodec. The
 * event class is kept as its canonical name so it can travel as text, and toEventRecord looks it
 * up again by reflection.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.Map;

import org.json.JSONObject;

public class EventModel implements JsonSerializable {

    private static final String TAG = LogTags.classTag(EventModel.class);

    public int kind;

    public String id;

    public String className;

    public String name;

    public long startTime;

    public long endTime;

    public Map<String, Object> attributes;

    public int priority;

    public EventModel() {
    }

    public EventModel(@NonNull AlarmRequest other) {
        this.kind = other.getKind();
        this.id = other.getId();
        // A request with no event class is stored with a null name.
        this.className = other.getEventClass() != null ? other.getEventClass().getCanonicalName() : null;
        this.name = other.getName();
        this.startTime = other.getStartTime();
        this.endTime = other.getEndTime();
        // Null attributes stay null here and also come back as null in toEventRecord.
        this.attributes = (other.getAttributes() != null) ? other.getAttributes().getMap() : null;
        this.priority = other.getPriority();
    }

    /**
     * Starts from the no-arg state, then lets readJson fill the fields through EventJsonCodec.
     */
    public EventModel(@NonNull JSONObject object) throws JsonParseException {
        this();
        this.readJson(object);
    }

    /**
     * @return a new instance of {@link AlarmRequest} with this object's values.
     */
    public AlarmRequest toEventRecord() {

        // The stored map is wrapped in a new AttributeMap, and a null map gives a null
        // AttributeMap.
        AttributeMap attributeMap = attributes != null ? new AttributeMap(attributes) : null;
        Class eventClass = null;

        try {
            if (className != null) {
                // Class.forName also initializes the named class the first time it is loaded.
                eventClass = Class.forName(className);
            }
        } catch (ClassNotFoundException ex) {
            // An unknown class leaves the event class unset.
        }

        return new AlarmRequest.Builder()
                .setKind(kind)
                .setEndTime(endTime)
                .setStartTime(startTime)
                .setId(id)
                .setName(name)
                .setEventClass(eventClass)
                .setAttributes(attributeMap)
                .setPriority(priority)
                .build();
    }

    @Override
    public void readJson(JSONObject object) throws JsonParseException {
        EventJsonCodec.fromJson(this, object);
    }

    @Override
    public JSONObject toJson() throws JsonParseException {
        return EventJsonCodec.toJson(this);
    }
}
