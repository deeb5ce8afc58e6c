package com.alvotia.core;

public class RequestFactory implements RequestFactory2 {
    private final Config contextProvider;
    private final Clock timeSource;

    public RequestFactory(Config contextProvider, Clock timeSource) {
        this.contextProvider = contextProvider;
        this.timeSource = timeSource;
    }

    @Override
    public SessionData buildRequest(Event event) {
        EventContext context = contextProvider.getRequestParams();
        long now = timeSource.getTime();

        if (event instanceof SignalSource) {
            return SignalsPayload.builder()
                    .setContext(context)
                    .setTimestamp(now)
                    .setEvent((SignalSource) event)
                    .build()
                    .toDefaultReport();
        }

        if (event instanceof NamedValues) {
            return new DataEvent2.DataEventBuilder()
                    .setContext(context)
                    .setTimestamp(now)
                    .setEvent((NamedValues) event)
                    .build()
                    .toDefaultReport();
        }

        if (event instanceof ValueHolder3) {
            return new ConfigPayload2.Builder()
                    .setContext(context)
                    .setTimestamp(now)
                    .setEvent((ValueHolder3) event)
                    .build()
                    .toDefaultReport();
        }

        if (event instanceof LocationConfig) {
            return EventParams.builder()
                    .setContext(context)
                    .setTimestamp(now)
                    .setEvent((LocationConfig) event)
                    .build()
                    .toDefaultReport();
        }

        if(event instanceof EmptyEvent) {
            return new PlainEvent.Builder()
                    .setContext(context)
                    .setTimestamp(now)
                    .build()
                    .toDefaultReport();
        }

        if (event instanceof ValueHolder4) {
            return new ValueHolderEvent.Builder()
                    .setContext(context)
                    .setTimestamp(now)
                    .setEvent((ValueHolder4) event)
                    .build()
                    .toDefaultReport();
        }

        if (event instanceof StatusInfo) {
            return new StateEvent.StateEventBuilder()
                    .setContext(contextProvider.getRequestParams(false))
                    .setTimestamp(now)
                    .setEvent((StatusInfo) event)
                    .build()
                    .toDefaultReport();
        }

        if (event instanceof ConfigData) {
            return new EventPayload3.EventPayloadBuilder()
                    .setContext(context)
                    .setTimestamp(now)
                    .setEvent((ConfigData) event)
                    .build()
                    .toDefaultReport();
        }

        if (event instanceof ValueWrapper2) {
            return new AttributeEvent.Builder()
                    .setContext(context)
                    .setTimestamp(now)
                    .setEvent((ValueWrapper2) event)
                    .build()
                    .toDefaultReport();
        }

        if( event instanceof SignalRecord) {
            return new ConfigPayload.ConfigPayloadBuilder().
                    setContext(context).
                    setTimestamp(now).
                    setEvent((SignalRecord) event).
                    build().
                    toDefaultReport();
        }

        if( event instanceof PointPair) {
            return new PointPairEvent.Builder()
                    .setContext(context)
                    .setTimestamp(now)
                    .setEvent((PointPair) event)
                    .build()
                    .toDefaultReport();
        }

        if( event instanceof AuthState) {
            return new DeviceStateEvent.Builder().
                    setContext(context).
                    setTimestamp(now).
                    setEvent((AuthState)event).
                    build().
                    toDefaultReport();
        }

        if( event instanceof SensorInfo2) {
            return new NetworkEvent.Builder().
                    setContext(context).
                    setTimestamp(now)
                    .setEvent((SensorInfo2)event).
                    build().
                    toDefaultReport();
        }

        if( event instanceof ValueWrapper3) {
            return new TransactionEvent.Builder().
                    setContext(context).
                    setTimestamp(now).
                    setEvent((ValueWrapper3)event).
                    build().
                    toDefaultReport();
        }

        return null;
    }
}
