package com.alvotia.core;

import android.location.Location;

/**
 * Detects from a location fix's speed whether the device stands (+100, staying) or moves (-100);
 * a fix without speed gives no score (0).
 */
public class ActivityDetector {
    // Speed in m/s up to which a fix counts as standing
    private static final float STILL_SPEED = 0.5f;

    public ActivityDetector(ConfigStore config) {
    }

    public int detect(LocationFix fix) {
        Location location = fix.getLocation();
        if (!location.hasSpeed()) {
            return 0;
        }
        return location.getSpeed() <= STILL_SPEED ? 100 : -100;
    }
}
