/*
 * Source-only annotation that groups three string labels for a movement state: transit, stationary
 * or unknown.
 */
package com.alvotia.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ActivityType {

    String ACTIVITY_TRANSIT = "transit";
    String ACTIVITY_STATIONARY = "stationary";
    String ACTIVITY_UNKNOWN = "unknown";
}
