/*
 * Builds SessionData payloads for three kinds of request. Each one goes through its own builder,
 * takes the request params from Config on every call, then runs create() and toDefaultReport().
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class RequestFactory3 {

    private final Config paramsProvider;
    private final SessionInfo session;

    public RequestFactory3(@NonNull Config paramsProvider, @NonNull SessionInfo session) {
        this.paramsProvider = paramsProvider;
        this.session = session;
    }

    public SessionData buildDeviceSettingsRequest(TrackingEvent event) {
        return new DeviceSettingsRequest.Builder()
                .setSource(paramsProvider.getRequestParams())
                .setSettings(event)
                .build()
                .create().toDefaultReport();
    }

    /**
     * Config is read on every call, so changes to the params show up in the next request.
     */
    public SessionData buildEventRequest(TrackingEvent event) {
        return new EventRequest.Builder()
                .setSource(paramsProvider.getRequestParams())
                .setEvent(event)
                .build()
                .create().toDefaultReport();
    }

    public SessionData buildBatchRequest(VisitSetPair visits) {
        // The SessionInfo given to the constructor is used only here.
        return new VisitBatchRequest.Builder()
                .setSource(paramsProvider.getRequestParams())
                .setVisits(visits)
                .setSession(session)
                .build()
                .create().toDefaultReport();
    }
}
