/*
 * Event carrying a StatusInfo, built through StateEventBuilder on top of the common RecordBuilder
 * fields; callers set the state and call createEvent(), because build() only returns the builder.
 * The payload is the state rendered through DeviceProfile and copied into a new HashMap.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class StateEvent extends BaseEvent {
    private StatusInfo state;

    private StateEvent(StateEventBuilder builder) {
        super(builder);
        this.state = builder.stateOf(builder);
    }

    @Override
    public Map<String, Serializable> createPayload() {
        DeviceProfile profile = new DeviceProfile(state);
        return new HashMap<>(profile.toMap());
    }

    @Override
    public String getType() {
        return EventNames.STATE_EVENT;
    }

    public static class StateEventBuilder extends BaseEventRecord.RecordBuilder<StateEventBuilder> {
        private StatusInfo state;

        public static StatusInfo stateOf(StateEventBuilder builder) {
            return builder.state;
        }

        public StateEventBuilder setState(StatusInfo state) {
            this.state = state;
            return this;
        }

        @Override
        public StateEventBuilder build() {
            return this;
        }

        /**
         * Does not check that setState was called, so the event's state may be null.
         */
        public StateEvent createEvent() {
            return new StateEvent(this);
        }
    }
}
