package com.alvotia.core;

import java.util.Arrays;
import java.util.List;

public class EventRegistrar implements Registrable {
    private final EventBus eventBus;
    public EventRegistration<Plugin> listener;

    public EventRegistrar(EventBus eventBus, final RequestFactory2 requestFactory) {
        this.eventBus = eventBus;
        this.listener = new EventRegistration<>(SdkSteps.EVENTS, EventRegistrar.class.getSimpleName(), new EventListener<Plugin>() {
            @Override
            public void onEvent(Plugin event) {
                SessionData payload = requestFactory.buildRequest(event);
                if (payload != null) getEventBus(EventRegistrar.this).post(payload);
            }
        });
    }

    public static EventBus getEventBus(EventRegistrar eventRegistrar) {
        return eventRegistrar.eventBus;
    }

    @Override
    public void register() {
        for (Class<? extends Plugin> classs : getTrackedClasses()) {
            eventBus.register(classs, listener);
        }
    }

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
