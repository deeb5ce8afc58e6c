/*
 * Turns an Event into a SessionData report by matching its runtime type against a fixed list of
 * event interfaces. It then runs the builder for the first match. Every builder receives the
 * request parameters from the Config and the current time from the Clock, then produces its report
 * through toDefaultReport. An event matching none of the types yields null, so callers must handle
 * a null report.
 */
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
        // The context and the time are read once, before any type check, and are shared by every
        // branch. The StatusInfo branch is the one exception: it fetches its own parameters.
        EventContext context = contextProvider.getRequestParams();
        long now = timeSource.getTime();

        // The checks run in order and the first match wins. If an event implements several of
        // these interfaces, moving a block changes which report it produces.
        if (event instanceof SignalSource) {
            // setSource is called twice, first with the request context and then with the event as
            // a SignalSource. The two calls set different inputs through separate overloads.
            return SignalsPayload.builder()
                    .setSource(context)
                    .setTimestamp(now)
                    .setSource((SignalSource) event)
                    .create()
                    .toDefaultReport();
        }

        if (event instanceof NamedValues) {
            return new DataEvent2.DataEventBuilder()
                    .setSource(context)
                    .setTimestamp(now)
                    .setPayload((NamedValues) event)
                    .buildEvent()
                    .toDefaultReport();
        }

        if (event instanceof ValueHolder3) {
            return new ConfigPayload2.Builder()
                    .setSource(context)
                    .setTimestamp(now)
                    .setConfig((ValueHolder3) event)
                    .build()
                    .toDefaultReport();
        }

        if (event instanceof LocationConfig) {
            return EventParams.builder()
                    .setSource(context)
                    .setTimestamp(now)
                    .setConfig((LocationConfig) event)
                    .create()
                    .toDefaultReport();
        }

        if(event instanceof EmptyEvent) {
            return new PlainEvent.Builder()
                    .setSource(context)
                    .setTimestamp(now)
                    .buildPlainEvent()
                    .toDefaultReport();
        }

        if (event instanceof ValueHolder4) {
            return new ValueHolderEvent.Builder()
                    .setSource(context)
                    .setTimestamp(now)
                    .setEvent((ValueHolder4) event)
                    .build()
                    .toDefaultReport();
        }

        if (event instanceof StatusInfo) {
            // Unlike every other branch, this one asks the Config for parameters with the false
            // flag instead of reusing the shared context.
            return new StateEvent.StateEventBuilder()
                    .setSource(contextProvider.getRequestParams(false))
                    .setTimestamp(now)
                    .setState((StatusInfo) event)
                    .createEvent()
                    .toDefaultReport();
        }

        if (event instanceof ConfigData) {
            return new EventPayload3.EventPayloadBuilder()
                    .setSource(context)
                    .setTimestamp(now)
                    .setData((ConfigData) event)
                    .create()
                    .toDefaultReport();
        }

        if (event instanceof ValueWrapper2) {
            return new AttributeEvent.Builder()
                    .setSource(context)
                    .setTimestamp(now)
                    .setParams((ValueWrapper2) event)
                    .build()
                    .toDefaultReport();
        }

        if( event instanceof SignalRecord) {
            return new ConfigPayload.ConfigPayloadBuilder().
                    setSource(context).
                    setTimestamp(now).
                    config((SignalRecord) event).
                    buildPayload().
                    toDefaultReport();
        }

        if( event instanceof PointPair) {
            return new PointPairEvent.Builder()
                    .setSource(context)
                    .setTimestamp(now)
                    .setEvent((PointPair) event)
                    .build()
                    .toDefaultReport();
        }

        if( event instanceof AuthState) {
            return new DeviceStateEvent.Builder().
                    setSource(context).
                    setTimestamp(now).
                    setFields((AuthState)event).
                    build().
                    toDefaultReport();
        }

        if( event instanceof SensorInfo2) {
            return new NetworkEvent.Builder().
                    setSource(context).
                    setTimestamp(now)
                    .withInfo((SensorInfo2)event).
                    buildNetworkEvent().
                    toDefaultReport();
        }

        if( event instanceof ValueWrapper3) {
            return new TransactionEvent.Builder().
                    setSource(context).
                    setTimestamp(now).
                    setValue((ValueWrapper3)event).
                    build().
                    toDefaultReport();
        }

        // Reached only when the event is none of the checked types, including when the event is
        // null, since instanceof is false for null.
        return null;
    }
}
