package com.alvotia.core;

/**
 * Base of a report of collected device info: the payload and common fields of {@link BaseEventRecord}, sent with the SDK version.
 */
public abstract class ReportEvent extends BaseEventRecord {

    public ReportEvent(RecordBuilder builder) {
        super(builder);
    }

    @Override
    public String getVersion() {
        return SdkConfig2.VERSION_NAME;
    }
}
