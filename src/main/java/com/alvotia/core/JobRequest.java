/*
 * An immutable holder: the constructor fixes all five values, and each getter returns the stored
 * value as is. The extras map is passed by reference, not copied.
 */
package com.alvotia.core;

// A periodic job to schedule through JobScheduling.
public class JobRequest {
    private final int id;
    private final String name;
    private final long period;
    private final String group;
    /**
     * May be null; nothing in this class checks it.
     */
    private final AttributeMap extras;

    public JobRequest(int id, String name, long period, String group, AttributeMap extras) {
        this.id = id;
        this.name = name;
        this.period = period;
        this.group = group;
        this.extras = extras;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getPeriod() {
        return period;
    }

    public String getGroup() {
        return group;
    }

    public AttributeMap getExtras() {
        return extras;
    }
}
