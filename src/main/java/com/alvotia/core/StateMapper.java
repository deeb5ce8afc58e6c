/*
 * Copies five SensorReading values (speed, accuracy, altitude, session id and network type) into a
 * map keyed by EncodedStrings5 constants.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class StateMapper {
    /**
     * A null sensor throws NullPointerException at the first getter, because there is no null
     * check.
     */
    public static Map<String, Serializable> toMap(SensorReading sensor) {
        HashMap<String, Serializable> result = new HashMap<>();
        result.put(EncodedStrings5.ENCODED_STRING_1, sensor.getSpeed());
        result.put(EncodedStrings5.ENCODED_STRING_2, sensor.getAccuracy());
        result.put(EncodedStrings5.ENCODED_STRING_3, sensor.getAltitude());
        result.put(EncodedStrings5.ENCODED_STRING_4, sensor.getSessionId());
        result.put(EncodedStrings5.ENCODED_STRING_5, sensor.getNetworkType());
        return result;
    }
}
