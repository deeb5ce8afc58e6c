/*
 * Builds a custom event carrying EventProperties, created through Builder.create and sharing its
 * common fields with BaseEvent2. createPayload wraps the properties in a DataEvent2 together with
 * source and timestamp, then also stores their map form under CoreKeys.primaryKey. toReport copies
 * the base report and adds success and failure messages that quote the custom_properties
 * attribute.
 */
package com.alvotia.core;

import com.alvotia.EventProperties;

import java.io.Serializable;
import java.util.Map;

public class LocalizedEvent extends BaseEvent2 {

    private final EventProperties eventProperties;

    /**
     * Instance fields used by toReport as prefixes for the properties text.
     */
    private final String successMessage = "Successfully called trackLocalizedEvent(), sending localized custom event with properties: ";
    private final String failureMessage = "Call to trackLocalizedEvent() failed to send a localized custom event with properties: ";

    private LocalizedEvent(Builder builder) {
        super(builder);
        this.eventProperties = Builder.getProperties(builder);
    }

    @Override
    public Map<String, Serializable> createPayload() {
        DataEvent2 dataEvent = new DataEvent2.DataEventBuilder()
                .setPayload(eventProperties)
                .setSource(source)
                .setTimestamp(timestamp)
                .buildEvent();

        Map<String, Serializable> params = dataEvent.createPayload();
        // Adds the flattened properties to the map produced by DataEvent2, under
        // CoreKeys.primaryKey.
        MapHelper.put(params, CoreKeys.primaryKey, eventProperties.toMap());

        return params;
    }

    @Override
    public SessionData toReport(boolean isRequest) {
        SessionData sessionData = super.toReport(isRequest);

        // Falls back to the literal text null when the base report has no attributes or no
        // custom_properties entry.
        String properties = "null";
        if (sessionData.getAttributes() != null && sessionData.getAttributes().get("custom_properties") != null) {
            properties = sessionData.getAttributes().get("custom_properties").toString();
        }

        String successMsg = successMessage + properties;
        String failureMsg = failureMessage + properties;
        // The two messages go into the url and token slots of a rebuilt copy of the SessionData.
        return sessionData.toBuilder().setUrl(successMsg).setToken(failureMsg).build();

    }

    @Override
    public String getType() {
        return EventNames.textKey9;
    }

    public static class Builder extends BaseEventRecord.RecordBuilder<Builder> {
        private EventProperties properties;

        public static EventProperties getProperties(Builder builder) {
            return builder.properties;
        }

        public LocalizedEvent create() {
            return new LocalizedEvent(this);
        }

        public Builder setProperties(EventProperties properties) {
            this.properties = properties;
            return this;
        }

        /**
         * Returns the builder itself; create is what makes the event.
         */
        @Override
        public Builder build() {
            return this;
        }
    }
}
