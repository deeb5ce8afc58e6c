/*
 * Collects 42 string keys, each computed by StringDecoder.decryptBytes during class
 * initialization. The first access to any one constant therefore decodes all of them, and an
 * exception from the decoder would surface as a failure to initialize the whole class. The fields
 * are static final but are not compile-time constants, so other classes read them at run time
 * instead of having the values inlined.
 */
package com.alvotia.core;

public final class StringConstants {
    /**
     * Twenty-two keys named by ordinal, from KEY_FIRST through KEY_TWENTY_SECOND, come before the
     * named groups below.
     */
    public static final String KEY_FIRST = StringDecoder.decryptBytes(new byte[]{});

    public static final String KEY_SECOND = StringDecoder.decryptBytes(new byte[]{});
    public static final String KEY_THIRD = StringDecoder.decryptBytes(new byte[]{});
    public static final String KEY_FOURTH = StringDecoder.decryptBytes(new byte[]{});
    public static final String KEY_FIFTH = StringDecoder.decryptBytes(new byte[]{});
    public static final String KEY_SIXTH = StringDecoder.decryptBytes(new byte[]{});
    public static final String KEY_SEVENTH = StringDecoder.decryptBytes(new byte[]{});
    public static final String KEY_EIGHTH = StringDecoder.decryptBytes(new byte[]{});
    public static final String KEY_NINTH = StringDecoder.decryptBytes(new byte[]{});
    public static final String KEY_TENTH = StringDecoder.decryptBytes(new byte[]{});

    public static final String KEY_ELEVENTH = StringDecoder.decryptBytes(new byte[]{});
    public static final String KEY_TWELFTH = StringDecoder.decryptBytes(new byte[]{});
    public static final String KEY_THIRTEENTH = StringDecoder.decryptBytes(new byte[]{});
    public static final String KEY_FOURTEENTH = StringDecoder.decryptBytes(new byte[]{});
    public static final String KEY_FIFTEENTH = StringDecoder.decryptBytes(new byte[]{});
    public static final String KEY_SIXTEENTH = StringDecoder.decryptBytes(new byte[]{});
    public static final String KEY_SEVENTEENTH = StringDecoder.decryptBytes(new byte[]{});

    public static final String KEY_EIGHTEENTH = StringDecoder.decryptBytes(new byte[]{});
    public static final String KEY_NINETEENTH = StringDecoder.decryptBytes(new byte[]{});
    public static final String KEY_TWENTIETH = StringDecoder.decryptBytes(new byte[]{});
    public static final String KEY_TWENTY_FIRST = StringDecoder.decryptBytes(new byte[]{});
    public static final String KEY_TWENTY_SECOND = StringDecoder.decryptBytes(new byte[]{});
    /**
     * Five of these six COMPACT_ names share their suffix with an unprefixed constant further
     * down; they are linked by name only, and each value is decoded separately.
     */
    public static final String COMPACT_STRENGTH = StringDecoder.decryptBytes(new byte[]{});
    public static final String COMPACT_BATCH_SIZE = StringDecoder.decryptBytes(new byte[]{});
    public static final String COMPACT_FLAGS = StringDecoder.decryptBytes(new byte[]{});
    public static final String COMPACT_USER_AGENT = StringDecoder.decryptBytes(new byte[]{});
    public static final String COMPACT_API_KEY = StringDecoder.decryptBytes(new byte[]{});
    public static final String COMPACT_CATEGORIES = StringDecoder.decryptBytes(new byte[]{});
    public static final String STRENGTH = StringDecoder.decryptBytes(new byte[]{});
    /**
     * Nine constants follow that share the _ENABLED suffix, one for each feature area named.
     */
    public static final String LOCATION_ENABLED = StringDecoder.decryptBytes(new byte[]{});
    public static final String WIFI_ENABLED = StringDecoder.decryptBytes(new byte[]{});
    public static final String BLUETOOTH_ENABLED = StringDecoder.decryptBytes(new byte[]{});
    public static final String SENSORS_ENABLED = StringDecoder.decryptBytes(new byte[]{});
    public static final String NETWORK_ENABLED = StringDecoder.decryptBytes(new byte[]{});
    public static final String CALLS_ENABLED = StringDecoder.decryptBytes(new byte[]{});
    public static final String APPS_ENABLED = StringDecoder.decryptBytes(new byte[]{});
    public static final String BATTERY_ENABLED = StringDecoder.decryptBytes(new byte[]{});
    public static final String WAKEUP_ENABLED = StringDecoder.decryptBytes(new byte[]{});
    public static final String BATCH_SIZE = StringDecoder.decryptBytes(new byte[]{});
    public static final String USER_AGENT = StringDecoder.decryptBytes(new byte[]{});
    public static final String API_KEY = StringDecoder.decryptBytes(new byte[]{});
    public static final String CATEGORIES = StringDecoder.decryptBytes(new byte[]{});
}
