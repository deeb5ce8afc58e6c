/*
 * Builds a request payload by merging two maps. EventPayloadBuilder supplies the batch params from
 * the event context and the visit pair, and DataSourceMapper supplies the session's fields. In
 * this Builder, create makes the request, while build only returns the builder.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The request that sends a batch of visits (the current ones and those already processed), with the
 * device and app context and the session it was made in.
 */
public class VisitBatchRequest extends BaseEvent2 {

    private final EventContext eventContext;
    private final VisitSetPair visits;
    private final SessionInfo session;

    public VisitBatchRequest(final Builder builder) {
        super(builder);
        // The event context comes from the builder through the getSource accessor, not from a
        // setter declared here.
        this.eventContext = Builder.getSource(builder);
        this.visits = builder.visits;
        this.session = builder.session;
    }

    @Override
    public Map<String, Serializable> createPayload() {
        Map<String, Serializable> map = new HashMap<>(EventPayloadBuilder.buildBatchParams(this.eventContext, this.visits));
        // The session map is added last, so on a key clash its value replaces the batch param.
        map.putAll(new DataSourceMapper(this.session).toMap());
        return map;
    }

    @Override
    public String getType() {
        return StringConstants3.encodedString18;
    }

    public static class Builder extends BaseEventRecord.RecordBuilder<Builder> {

        private VisitSetPair visits;
        private SessionInfo session;

        public Builder setVisits(final VisitSetPair visits) {
            this.visits = visits;
            return this;
        }

        public Builder setSession(final SessionInfo session) {
            this.session = session;
            return this;
        }

        /**
         * Use create to get the request. build returns the same builder, not a request.
         */
        public VisitBatchRequest create() {
            return new VisitBatchRequest(this);
        }

        @Override
        public Builder build() {
            return this;
        }
    }
}
