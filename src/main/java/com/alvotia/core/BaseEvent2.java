package com.alvotia.core;

/**
 * Base of an event whose report a subclass may extend (toReport): the payload and common fields of {@link BaseEventRecord}, sent with the SDK version.
 */
public abstract class BaseEvent2 extends BaseEventRecord {

    public BaseEvent2(RecordBuilder builder) {
        super(builder);
    }

    @Override
    public String getVersion() {
        return SdkConfig2.VERSION_NAME;
    }
}
