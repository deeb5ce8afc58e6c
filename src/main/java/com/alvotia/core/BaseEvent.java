package com.alvotia.core;

/**
 * Base of an event of the common kind: the payload and common fields of {@link BaseEventRecord}, sent with the SDK version.
 */
public abstract class BaseEvent extends BaseEventRecord {

    public BaseEvent(RecordBuilder builder) {
        super(builder);
    }

    @Override
    public String getVersion() {
        return SdkConfig2.VERSION_NAME;
    }
}
