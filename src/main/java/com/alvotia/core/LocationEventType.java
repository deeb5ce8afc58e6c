/*
 * Source-retained annotation that groups the string names of location event kinds, usable as
 * constants or as a marker on String values.
 */
package com.alvotia.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LocationEventType {
    String ARRIVAL = "arrival";
    String DEPARTURE = "departure";
    String LOCALIZATION = "localization";
    String ACTIVE_LOCALIZATION = "active_localization";
}
