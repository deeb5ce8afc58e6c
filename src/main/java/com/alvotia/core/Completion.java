package com.alvotia.core;

/** Answer of a zone lookup: the id of the region that contains the location. */
public class Completion {
    private final String regionId;

    public Completion(String regionId) {
        this.regionId = regionId;
    }

    public String getRegionId() {
        return regionId;
    }
}
