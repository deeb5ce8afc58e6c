/*
 * Routes bus events into outgoing requests. Each Plugin event type returned by getTrackedClasses()
 * is turned into SessionData by a RequestFactory2 and posted back onto the same bus, while
 * TrackingEvent goes through a RequestFactory3. The constructor only builds both registrations,
 * and nothing is received until register() attaches them.
 */
package com.alvotia.core;

import java.util.Arrays;
import java.util.List;

public class EventRegistrar implements Registrable {
    private final EventBus eventBus;
    public EventRegistration<Plugin> listener;
    public EventRegistration<TrackingEvent> visitListener;

    public EventRegistrar(EventBus eventBus, final RequestFactory2 requestFactory, final RequestFactory3 visitRequests) {
        this.eventBus = eventBus;
        this.listener = new EventRegistration<>(SdkSteps.EVENTS, EventRegistrar.class.getSimpleName(), new EventListener<Plugin>() {
            @Override
            public void onEvent(Plugin event) {
                SessionData payload = requestFactory.buildRequest(event);
                // A null payload means the factory produced no request for this event, so nothing
                // is posted.
                if (payload != null) getEventBus(EventRegistrar.this).post(payload);
            }
        });
        // The location half's events (localization, arrival, departure) are sent as event requests.
        this.visitListener = new EventRegistration<>(SdkSteps.EVENTS, TrackingEvent.class.getSimpleName(), new EventListener<TrackingEvent>() {
            @Override
            public void onEvent(TrackingEvent event) {
                getEventBus(EventRegistrar.this).post(visitRequests.buildEventRequest(event));
            }
        });
    }

    public static EventBus getEventBus(EventRegistrar eventRegistrar) {
        return eventRegistrar.eventBus;
    }

    @Override
    public void register() {
        // The single listener is registered once per tracked class, so it receives every one of
        // those types.
        for (Class<? extends Plugin> classs : getTrackedClasses()) {
            eventBus.register(classs, listener);
        }
        eventBus.register(TrackingEvent.class, visitListener);
    }

    /**
     * Returns a new fixed-size list on each call; adding a Plugin class here is enough to route
     * its events through listener.
     */
    public List<Class<? extends Plugin>> getTrackedClasses() {
        return Arrays.asList(
                SignalSource.class,
                NamedValues.class,
                ValueHolder3.class,
                LocationConfig.class,
                EmptyEvent.class,
                ValueHolder4.class,
                StatusInfo.class,
                ConfigData.class,
                ValueWrapper2.class,
                SignalRecord.class,
                PointPair.class,
                AuthState.class,
                SensorInfo2.class,
                ValueWrapper3.class
        );
    }
}
