/*
 * Converts between a ConsentSet model and a set of DescriptorRecord entries that can be turned
 * into JSON. One constructor wraps each AppItem of a consent set in its own record. Another fills
 * the object from JSON through CollectionJsonHelper. toModel turns each record back into an
 * AppItem and gathers them into a new ConsentSet.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

public class DeviceSet implements JsonConvertible {
    /**
     * The no-argument constructor leaves this null, and toModel iterates it, so it must be set
     * before toModel is called.
     */
    public Set<DescriptorRecord> entries;

    public DeviceSet() { }

    /**
     * Requires a non-null ConsentSet; each consent becomes one DescriptorRecord in a fresh
     * HashSet.
     */
    public DeviceSet(@NonNull ConsentSet consentSet) {
        this.entries = new HashSet<>();
        for(AppItem descriptor : consentSet.getConsents()) {
            this.entries.add(new DescriptorRecord(descriptor));
        }
    }

    public DeviceSet(JSONObject json) throws JsonParseException {
        this();
        fromJson(json);
    }

    public ConsentSet toModel() {
        Set<AppItem> descriptors = new HashSet<>();
        for(DescriptorRecord dto : entries) {
            descriptors.add(dto.toDescriptor());
        }
        return new ConsentSet(descriptors);
    }

    @Override
    public void fromJson(JSONObject json) throws JsonParseException {
        CollectionJsonHelper.fromJson(this, json);
    }

    @Override
    public JSONObject toJson() throws JsonParseException {
        return CollectionJsonHelper.toJson(this);
    }
}
