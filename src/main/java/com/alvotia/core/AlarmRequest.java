/*
 * Describes an alarm to schedule as an immutable value filled in through its Builder: a kind, an
 * id, the receiver class and action name it broadcasts to, a start delay, a repeat interval, extra
 * attributes and a priority. Builder setters return the builder so calls chain, and build copies
 * the builder's fields into a new request; unset fields keep Java defaults (0 or null).
 */
package com.alvotia.core;

// An alarm: after startTime ms it broadcasts action "name" to eventClass, then every endTime ms if set.
public class AlarmRequest {
    private final int kind;
    private final String id;
    private final Class eventClass;
    private final String name;
    private final long startTime;
    private final long endTime;
    private final AttributeMap attributes;
    private final int priority;

    private AlarmRequest(Builder builder) {
        this.kind = builder.kind;
        this.id = builder.id;
        this.eventClass = builder.eventClass;
        this.name = builder.name;
        this.startTime = builder.startTime;
        this.endTime = builder.endTime;
        // The attribute map reference is stored as given, so the request and its builder share the
        // same AttributeMap.
        this.attributes = builder.attributes;
        this.priority = builder.priority;
    }

    public int getKind() {
        return kind;
    }

    public String getId() {
        return id;
    }

    public Class getEventClass() {
        return eventClass;
    }

    public String getName() {
        return name;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public boolean isRepeating() {
        // An endTime of 0, the builder default, or any negative value means a one-shot alarm;
        // endTime 60000 makes this true.
        return endTime > 0;
    }

    public AttributeMap getAttributes() {
        return attributes;
    }

    public int getPriority() {
        return priority;
    }

    public static class Builder {
        private int kind;
        private String id;
        private Class eventClass;
        private String name;
        private long startTime;
        private long endTime;
        private AttributeMap attributes;
        private int priority;

        public Builder setKind(int kind) {
            this.kind = kind;
            return this;
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setEventClass(Class eventClass) {
            this.eventClass = eventClass;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder setEndTime(long endTime) {
            this.endTime = endTime;
            return this;
        }

        public Builder setAttributes(AttributeMap attributes) {
            this.attributes = attributes;
            return this;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        /**
         * Each call gives a separate request, so one builder can be reused after further setters,
         * though every request built keeps the same AttributeMap reference.
         */
        public AlarmRequest build() {
            return new AlarmRequest(this);
        }
    }
}
