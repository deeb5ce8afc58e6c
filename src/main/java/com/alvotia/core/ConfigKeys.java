package com.alvotia.core;

public final class ConfigKeys {
    public final static String keyOne = StringDecoder.decryptBytes(
        new byte[] { }
    );
    public final static String keyTwo = StringDecoder.decryptBytes(
        new byte[] { }
    );
    public final static String keyThree = StringDecoder.decryptBytes(
        new byte[] { }
    );
    public final static String keyFour = StringDecoder.decryptBytes(
        new byte[] { }
    );
    public final static String START_TIME_KEY = StringDecoder.decryptBytes(
        new byte[] { }
    );
    public final static String END_TIME_KEY = StringDecoder.decryptBytes(
        new byte[] { }
    );
    public final static String OPEN_ITEMS_KEY = StringDecoder.decryptBytes(
        new byte[] { }
    );
    public final static String CLOSED_ITEMS_KEY = StringDecoder.decryptBytes(
        new byte[] { }
    );
    public final static String EVENT_SEND_DELAY = StringDecoder.decryptBytes(
        new byte[] { }
    );
    public final static String SIGNAL_SCORE_THRESHOLD = StringDecoder.decryptBytes(
        new byte[] { }
    );
    public final static String STRONG_SIGNAL_RANGE = StringDecoder.decryptBytes(
        new byte[] { }
    );
    public final static String WEAK_SIGNAL_RANGE = StringDecoder.decryptBytes(
        new byte[] { }
    );
    public final static String TRACKING_ENABLED = StringDecoder.decryptBytes(
        new byte[] { }
    );
    public final static String ACTIVITY_RECOGNITION_TIMEOUT = StringDecoder.decryptBytes(
        new byte[] { }
    );
    public final static String ACTIVITY_RECOGNITION_ENABLED = StringDecoder.decryptBytes(
        new byte[] { }
    );
}
