/*
 * Builds an EventLog that queues stored events until start is called, then posts each new event
 * straight onto the bus, while init flushes the queue. Every post passes a consent check, and an
 * event refused there is dropped, not kept. The three public methods synchronize on the log, so
 * the queue and the started flag only change under that lock.
 */
package com.alvotia.core;

import java.util.ArrayList;
import java.util.List;

/** Builds the EventLog. */
public final class EventLogFactory {
    private EventLogFactory() {
    }

    public static class Builder {
        private ConsentManager consentManager;
        private Clock clock;
        private EventBus eventBus;

        public Builder setConsentManager(ConsentManager consentManager) {
            this.consentManager = consentManager;
            return this;
        }

        public Builder setClock(Clock clock) {
            this.clock = clock;
            return this;
        }

        public Builder setEventBus(EventBus eventBus) {
            this.eventBus = eventBus;
            return this;
        }

        public EventLog build() {
            // Copied when build runs, so setter calls on the builder afterwards do not change a
            // log already built.
            final ConsentManager consent = consentManager;
            final EventBus bus = eventBus;
            return new EventLog() {
                private final List<Event> pending = new ArrayList<>();
                private boolean started;

                @Override
                public synchronized void start() {
                    started = true;
                }

                @Override
                public synchronized void init() {
                    // These were stored before start. Events stored after start were posted at
                    // once, so if init runs later these arrive after them.
                    for (Event event : pending) {
                        post(event);
                    }
                    pending.clear();
                }

                @Override
                public synchronized void store(Event event) {
                    if (started) {
                        post(event);
                    } else {
                        pending.add(event);
                    }
                }

                private void post(Event event) {
                    if (consent.hasConsentState()) {
                        bus.post(event);
                    }
                }
            };
        }
    }
}
